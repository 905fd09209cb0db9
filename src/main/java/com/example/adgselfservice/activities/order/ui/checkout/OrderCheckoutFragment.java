/*
 * Shows the cart for review before an order is placed. Cart updates from CheckoutViewModel feed
 * SetSummary, which fills the CheckoutItemAdapter list and the totals. SetCart and the toolbar
 * sync action both ask CartRepository to reload the cart from the API. One isLoading flag is
 * shared by the sync, the first load and placeOrder, so only one of these requests starts at a
 * time. Every request carries TAG, which onDestroyView hands to Repository.CancelQueue.
 */
package com.example.adgselfservice.activities.order.ui.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.order.OrderPlacedSuccessActivity;
import com.example.adgselfservice.adapters.CheckoutItemAdapter;
import com.example.adgselfservice.databinding.FragmentCheckoutBinding;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.OrderRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/***
 * Order checkout fragment
 * **/

public class OrderCheckoutFragment extends Fragment implements CheckoutItemAdapter.ActionCallback {

    /**
     * Passed with every repository request from this screen, and to Repository.CancelQueue when
     * the view goes away.
     */
    private final String TAG = "CHECKOUT";

    private FragmentCheckoutBinding binding;
    private CheckoutViewModel checkoutViewModel;

    private LinearProgressIndicator progressBar;

    private CheckoutItemAdapter checkoutItemAdapter;

    /**
     * True while a cart sync or an order request is in flight; a tap on sync or place order during
     * that time does nothing.
     */
    private boolean isLoading = false;

    /**
     * Latest cart delivered by the view model. It stays null until the first emission, and
     * placeOrder does nothing while it is null.
     */
    private Cart cart;


    public static OrderCheckoutFragment newInstance() {
        return new OrderCheckoutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init view model
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCheckoutBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        progressBar = binding.progressBar;

        binding.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_sync) {
                // Guarded so repeated taps don't start overlapping syncs; the success and failure
                // callbacks both hide the bar and reset the flag.
                if (!isLoading) {
                    isLoading = true;
                    showProgressBar();

                    // Sync cart
                    CartRepository.getCartFromApi(false, () -> {
                        hideProgressBar();
                        isLoading = false;
                    }, () -> {
                        hideProgressBar();
                        isLoading = false;
                    }, TAG);
                }
            }
            // Returning true marks every menu click as handled, not only the sync item.
            return true;
        });

        binding.toolbar.setNavigationOnClickListener(view -> DashboardRepository.goToCart());

        binding.placeOrderBtn.setOnClickListener(view -> placeOrder());

        // The search listener is registered before SetCart creates the adapter. This works because
        // the listener only runs on later user input, by which time checkoutItemAdapter is set.
        SetSearchView();

        SetCart();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        Repository.CancelQueue(TAG);
    }

    private void showProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
    }

    private void SetSearchView() {
        SearchView searchView = (SearchView) binding.toolbar.getMenu().findItem(R.id.search).getActionView();
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to the SearchView, since filtering
                    // already runs on each text change.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // A new Filter is made for each change; an empty query restores the full cart
                    // list.
                    checkoutItemAdapter.getFilter().filter(newText);
                    return true;
                }
            });
        }
    }

    @Override
    public void onEdit(CartItem item) {}

    private void SetCart() {
        // Recycler view
        RecyclerView recyclerView = binding.recyclerView;

        // Init adapter
        checkoutItemAdapter = new CheckoutItemAdapter(this);

        // Set adapter to recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(checkoutItemAdapter);

        // Observe cart changes
        checkoutViewModel.getCart().observe(getViewLifecycleOwner(), this::SetSummary);

        // The observer is registered before this guard, so if a sync is already running the screen
        // still gets cart updates, just without starting a second sync.
        if (isLoading) return; isLoading = true;
        showProgressBar();

        // Sync cart
        CartRepository.getCartFromApi(false, () -> {
            hideProgressBar();
            isLoading = false;
        }, () -> {
            hideProgressBar();
            isLoading = false;
        }, TAG);
    }

    private void SetSummary(Cart cart) {
        // Kept so that placeOrder can attach the note to this same cart object and send it.
        this.cart = cart;
        checkoutItemAdapter.set(cart.items);
        binding.summaryLayout.productQuantityText.setText(String.valueOf(cart.item_count));
        binding.summaryLayout.itemQuantityText.setText(StringUtils.DecimalWithoutZeros(cart.getItemsCount()));
        // Only the total gets a dollar sign; subtotal, discount and tax are shown as plain
        // formatted numbers.
        String total = "$" + StringUtils.DecimalFormat(cart.total_amount);
        binding.summaryLayout.subtotalText.setText(StringUtils.DecimalFormat(cart.gross_amount));
        binding.summaryLayout.discountText.setText(StringUtils.DecimalFormat(cart.discount_amount));
        binding.summaryLayout.taxText.setText(StringUtils.DecimalFormat(cart.tax_amount));
        binding.summaryLayout.totalText.setText(total);
    }

    private void placeOrder() {
        if (isLoading) return;
        // If no cart has arrived yet, the click is ignored and isLoading stays false.
        if (cart != null) {
            isLoading = true;
            // getText can return null, and then an empty note is sent.
            cart.note = (binding.noteText.getText() != null) ? binding.noteText.getText().toString() : "";
            OrderRepository.placeOrderToApi(cart, () -> Repository.openActivity(OrderPlacedSuccessActivity.class, true),
                    () -> {
                        // On failure the flag is cleared so the user can try again; on success the
                        // success activity opens and the flag stays set.
                        Repository.hideProgressDialog();
                        isLoading = false;
                    }, TAG);
        }
    }
}
