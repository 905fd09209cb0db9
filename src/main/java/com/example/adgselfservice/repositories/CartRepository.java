/*
 * Keeps the active cart in one shared LiveData and wraps the cart and cart-item requests. Each
 * change (item insert, deal insert, update, delete, empty) goes to the API first and on success
 * calls getCartFromApi. That method checks connectivity on a background thread, fetches the active
 * cart, reads it back with Cart.read() and posts it, so observers see the cart as stored rather
 * than a local edit. Three static bottom-sheet fields let a new sheet of each kind replace the one
 * still on screen.
 */
package com.example.adgselfservice.repositories;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.adgselfservice.api.CartApi;
import com.example.adgselfservice.api.CartItemApi;
import com.example.adgselfservice.bottom_sheets.BottomSheetAddedToCart;
import com.example.adgselfservice.bottom_sheets.BottomSheetEmptyCart;
import com.example.adgselfservice.bottom_sheets.BottomSheetRemoveFromCart;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.utils.Connectivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CartRepository extends Repository {

    /**
     * Shared by every caller and written only through postValue, so a getValue() just after
     * setCart may still return the old cart until the main thread has dispatched the new one.
     */
    private static final MutableLiveData<Cart> cart = new MutableLiveData<>();

    public static LiveData<Cart> getCart() {
        return cart;
    }

    public static void setCart(Cart value) {
        cart.postValue(value);
    }

    public static void addToCart(Product product, double item_quantity, Runnable onCartSuccess, String TAG) {
        // Works on the cart already loaded; if none has been posted yet, or product is null,
        // nothing is sent and onCartSuccess never runs.
        Cart active_cart = getCart().getValue();
        if (active_cart != null && product != null) {
            // The unit sent is the product's selected unit when one is set, otherwise its own
            // unit_id. After the insert the cart is reloaded, and only then are the sheet shown
            // and onCartSuccess run, so the caller sees the updated cart; a failed reload falls
            // into the empty runnable.
            CartItemApi.Insert(active_cart.cart_id,
                    product.product_reference,
                    (product.getSelectedUnit() != null ? product.getSelectedUnit().unit_id : product.unit_id),
                    item_quantity,
                    () -> getCartFromApi(false,
                            () -> {
                                addedToCart(product);
                                if (onCartSuccess != null) { onCartSuccess.run(); }
                            },
                            () -> {
                            }, TAG), TAG);
        }
    }

    public static void addDealToCart(Deal deal, double item_quantity, Runnable onCartSuccess, String TAG) {
        Cart active_cart = getCart().getValue();
        // Same flow as addToCart but inserts by deal_id, and the confirmation sheet shows the
        // deal's product.
        if (active_cart != null && deal != null) {
            CartItemApi.InsertDeal(active_cart.cart_id,
                    deal.deal_id,
                    item_quantity,
                    () -> getCartFromApi(false,
                            () -> {
                                addedToCart(deal.product);
                                if (onCartSuccess != null) { onCartSuccess.run(); }
                            },
                            () -> {
                            }, TAG), TAG);
        }
    }

    public static void updateItem(boolean showNotification, CartItem cartItem, Runnable onUpdateCartSuccess, Runnable onNegative, String TAG) {
        // onNegative is both the update's failure action and the reload's failure action, so the
        // caller has one negative path for either step.
        CartItemApi.Update(showNotification, cartItem, () -> CartRepository.getCartFromApi(false, onUpdateCartSuccess, onNegative, TAG), onNegative, TAG);
    }

    private static BottomSheetAddedToCart bottomSheetAddedToCart;
    /**
     * Dismisses any sheet shown by an earlier call so only one added-to-cart sheet is open;
     * getActivity() must return an AppCompatActivity or the cast throws ClassCastException.
     */
    public static void addedToCart(Product product) {
        if (bottomSheetAddedToCart != null) {
            bottomSheetAddedToCart.dismiss();
        }
        bottomSheetAddedToCart = new BottomSheetAddedToCart(product);
        bottomSheetAddedToCart.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheetAddedToCart.getTag());
    }

    public static void deleteItem(CartItem cartItem, Runnable onDeleteCartItemSuccess, String TAG) {
        // Deletes without asking and then reloads with a no-op failure action;
        // deleteItemBottomSheet is the path that asks first.
        CartItemApi.Delete(cartItem, () -> CartRepository.getCartFromApi(false, onDeleteCartItemSuccess, () -> {
        }, TAG), TAG);
    }

    private static BottomSheetRemoveFromCart bottomSheetRemoveFromCart;

    public static void deleteItemBottomSheet(CartItem cartItem, Runnable onDeleteCartItemSuccess, String TAG) {
        // A null cartItem shows nothing; otherwise the previous remove sheet is dismissed before
        // the new one is shown, as in addedToCart.
        if (cartItem != null) {
            if (bottomSheetRemoveFromCart != null) {
                bottomSheetRemoveFromCart.dismiss();
            }
            bottomSheetRemoveFromCart = new BottomSheetRemoveFromCart(cartItem, onDeleteCartItemSuccess, TAG);
            bottomSheetRemoveFromCart.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheetRemoveFromCart.getTag());
        }
    }

    public static void getCartFromApi(boolean showProgressDialog, Runnable onGetCartSuccess, Runnable onGetActiveCartFailed, String TAG) {
        // A new single-thread executor per call; shutdown() below refuses further tasks but lets
        // this one finish, after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {

            // Runs once the active-cart request reports success: the cart is read back, posted,
            // the progress dialog hidden, and only then is onGetCartSuccess called.
            Runnable onGetCart = () -> {
                Cart localCart = Cart.read();
                CartRepository.setCart(localCart);

                CartRepository.hideProgressDialog();
                if (onGetCartSuccess != null) {
                    onGetCartSuccess.run();
                }
            };

            Runnable GetActive = () -> CartApi.GetActive(showProgressDialog, onGetCart, onGetActiveCartFailed, TAG);

            // onGetActiveCartFailed is passed both to the connectivity check and, through
            // GetActive, to the request itself.
            Connectivity.isNetworkAvailable(true, GetActive, onGetActiveCartFailed);

            handler.post(() -> {
            });
        });
        executor.shutdown();
    }

    /**
     * Empties the given cart, then reloads with no-op callbacks, so the refreshed cart reaches
     * callers only through getCart().
     */
    public static void emptyCart(Cart cart, String TAG) {
        CartApi.Empty(cart, () -> {
            getCartFromApi(false, () -> {
            }, () -> {
            }, TAG);
        }, TAG);
    }

    private static BottomSheetEmptyCart bottomSheetEmptyCart;
    public static void emptyCartBottomSheet(String TAG) {
        Cart active_cart = CartRepository.getCart().getValue();
        // Only a loaded cart with at least one item gets the confirmation sheet; a null or empty
        // item list does nothing.
        if (active_cart != null && active_cart.items != null && !active_cart.items.isEmpty()) {
            if (bottomSheetEmptyCart != null) {
                bottomSheetEmptyCart.dismiss();
            }
            bottomSheetEmptyCart = new BottomSheetEmptyCart(active_cart, TAG);
            bottomSheetEmptyCart.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), bottomSheetEmptyCart.getTag());
        }
    }
}
