/*
 * Shows the cart as a filterable, swipe-to-delete list with totals. Cart data is read through
 * CartViewModel, which mirrors CartRepository, and CartRepository is asked to reload it from the
 * API when the view is built or the sync menu item is tapped. Both reload paths share the
 * isLoading flag, so only one such request from this fragment runs at a time, and both of its
 * callbacks clear the flag. The view-model observer alone decides which of the empty and filled
 * layouts is visible and fills in the totals. Every repository call carries TAG, the same tag that
 * is handed to Repository.CancelQueue when the view is destroyed.
 */
package com.example.adgselfservice.activities.dashboard.ui.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.cart.CartItemActivity;
import com.example.adgselfservice.activities.deal.DealActivity;
import com.example.adgselfservice.activities.order.OrderCheckoutActivity;
import com.example.adgselfservice.adapters.CartItemAdapter;
import com.example.adgselfservice.databinding.FragmentCartBinding;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.StringUtils;
import com.example.adgselfservice.utils.SwipeToDeleteCallback;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class CartFragment extends Fragment implements CartItemAdapter.ActionCallback {
   private FragmentCartBinding binding;
   private final String TAG = "CART";
   private CartItemAdapter cartItemAdapter;
   private LinearProgressIndicator progressBar;
   private NavController           navController;
   private CartViewModel           cartViewModel;
   /**
    * Holds true from the start of a cart reload until one of its two callbacks runs.
    */
   private boolean                 isLoading = false;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // ESTABLECER VIEW MODEL
      cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);

      binding = FragmentCartBinding.inflate(inflater, container, false);
      View root = binding.getRoot();

      progressBar = binding.progressBar;
      // Both layouts stay hidden until the first cart value arrives, so neither the empty-cart
      // message nor the totals show before there is data.
      binding.emptyCartLayout.setVisibility(View.GONE);
      binding.cartLayout.setVisibility(View.GONE);

      binding.goToCheckoutBtn.setOnClickListener(v -> {
         Repository.openActivity(OrderCheckoutActivity.class, true);
      });

      binding.toolbar.setOnMenuItemClickListener(item -> {
         if (item.getItemId() == R.id.action_sync) {
            // A tap while a reload is already running is consumed without starting another
            // request.
            if (isLoading) return true;

            isLoading = true;
            showProgressBar();

            CartRepository.getCartFromApi(false,
               () -> { // SUCCESS POSITIVE
                  hideProgressBar();
                  isLoading = false;
               }, () -> { // SUCCESS NEGATIVO
                  hideProgressBar();
                  isLoading = false;
               }, TAG
            );
         } else if (item.getItemId() == R.id.action_empty) {
            CartRepository.emptyCartBottomSheet(TAG);
         }
         return true;
      });

      // The search listener uses cartItemAdapter, which SetCart creates only later in
      // onViewCreated; this works because typing can only happen once the view is on screen.
      SetSearchView();

      return root;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      navController = Navigation.findNavController(view);

      // BUTTONS
      binding.goToSearchBtn.setOnClickListener(v -> {
         // Steps up from the cart before opening search, so search is reached from the parent
         // destination instead of being pushed on top of the cart.
         navController.navigateUp();
         navController.navigate(R.id.navigation_search);
      });

      SetCart();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the binding releases the destroyed view hierarchy, because the fragment instance
      // can outlive its view on the back stack.
      binding = null;
      Repository.CancelQueue(TAG);
   }

   // VISTA
   private void showProgressBar() {
      if (progressBar != null) {
         progressBar.setVisibility(View.VISIBLE);
      }
   }

   private void hideProgressBar() {
      if (progressBar != null) {
         // INVISIBLE rather than GONE keeps the bar's space, so the list does not jump when
         // loading starts or ends.
         progressBar.setVisibility(View.INVISIBLE);
      }
   }

   private void SetSearchView() {
      SearchView searchView = (SearchView) binding.toolbar.getMenu().findItem(R.id.search).getActionView();

      if (searchView != null) {
         searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
               // Returning false leaves submit handling to the SearchView, since filtering already
               // happens on each text change.
               return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
               cartItemAdapter.getFilter().filter(newText);
               return true;
            }
         });
      }
   }

   // CART
   private void SetCart() {
      RecyclerView items_recyclerView = binding.itemsRecyclerView;

      cartItemAdapter = new CartItemAdapter(this, TAG);
      items_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      items_recyclerView.setAdapter(cartItemAdapter);

      // SWIPE
      SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getContext()) {
         @Override
         public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            CartItem cartItem = cartItemAdapter.get(position);

            // Redrawing puts the swiped row back in place; the swipe itself removes nothing, and
            // removal happens only through the confirmation bottom sheet.
            cartItemAdapter.notifyDataSetChanged();

            CartRepository.deleteItemBottomSheet(cartItem, () -> { // SUCCESS POSITIVE

            }, TAG);
         }
      };
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
      itemTouchHelper.attachToRecyclerView(items_recyclerView);

      // OBSERVER
      cartViewModel.getCart().observe(getViewLifecycleOwner(), cart -> {
         cartItemAdapter.set(cart.items);

         // A null or empty item list shows the empty layout and hides the cart, and any items do
         // the reverse, so exactly one of the two is visible after each update.
         binding.emptyCartLayout.setVisibility(cart.items == null || cart.items.isEmpty() ? View.VISIBLE : View.GONE);
         binding.cartLayout.setVisibility(cart.items == null || cart.items.isEmpty() ? View.GONE : View.VISIBLE);

         String amount     = "$" + StringUtils.DecimalWithoutZeros(cart.total_amount);
         String old_amount = "$" + StringUtils.DecimalWithoutZeros(cart.total_amount_without_discount);

         binding.amountText.setText(amount);
         binding.oldAmountText.setText(old_amount);
         StringUtils.addStrikeThru(binding.oldAmountText);

         // The struck-through pre-discount total appears only when it is larger, for example 120
         // before discount against 95 after; equal totals hide it.
         binding.oldAmountText.setVisibility(cart.total_amount_without_discount > cart.total_amount ?
            View.VISIBLE : View.GONE);
      });

      // CAN LOAD
      if (isLoading) return;

      isLoading = true;
      showProgressBar();

      // REQUEST
      CartRepository.getCartFromApi(false,
         () -> { // SUCCESS POSITIVE
            hideProgressBar();
            isLoading = false;
         }, () -> { // SUCCESS NEGATIVO
            hideProgressBar();
            isLoading = false;
         }, TAG
      );
   }

   // ITEM ACTIONS
   @Override
   public void onEdit(CartItem cartItem) {
      Bundle bundle = new Bundle();

      // A deal_id of 0 marks a plain product, which is edited by product code and unit in
      // CartItemActivity; any other value, for example 7, opens DealActivity for that deal
      // instead.
      if (cartItem.deal_id == 0) {
         bundle.putString("product_code", cartItem.product_code);
         bundle.putInt("unit_id", cartItem.unit_id);
         Repository.openActivity(CartItemActivity.class, true, bundle);
      } else {
         bundle.putInt("deal_id", cartItem.deal_id);
         Repository.openActivity(DealActivity.class, true, bundle);
      }
   }
}
