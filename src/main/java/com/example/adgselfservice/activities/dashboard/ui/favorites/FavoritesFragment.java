/*
 * Shows ProductRepository's product list as a paged list. Sync refreshes product quantities from
 * the API behind a linear progress bar, and scrolling to the last row fetches the next page behind
 * a circular indicator. Both share the isLoading flag, so a refresh and a page load never overlap
 * and any further sync or scroll request during one is ignored. Products reach the adapter only
 * through FavoritesViewModel's observer, which also reveals the content layout. Emptying favorites
 * runs after a yes/no dialog and then calls Sync, and every repository call carries TAG, which is
 * also passed to Repository.CancelQueue when the view is destroyed.
 */
package com.example.adgselfservice.activities.dashboard.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.adapters.ProductAdapter;
import com.example.adgselfservice.databinding.FragmentFavoritesBinding;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.FavoriteRepository;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.utils.ShowDialog;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.shashank.sony.fancytoastlib.FancyToast;

public class FavoritesFragment extends Fragment implements ProductAdapter.ActionCallback {
   private FragmentFavoritesBinding binding;
   private final String TAG = "FAVORITES";
   private LinearProgressIndicator linearProgressIndicator;
   private CircularProgressIndicator circularProgressIndicator;
   private FavoritesViewModel viewModel;
   private boolean isLoading        = false;
   private ProductAdapter productAdapter;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // ESTABLECER VIEW MODEL
      viewModel = new ViewModelProvider(this).get(FavoritesViewModel.class);

      binding = FragmentFavoritesBinding.inflate(inflater, container, false);
      View root = binding.getRoot();

      // INICIALIZAR VARIABLES E IGNORAR VISTAS
      linearProgressIndicator = binding.linearProgressIndicator;
      circularProgressIndicator = binding.circularProgressIndicator;

      // OMITIR VISTAS
      hideCircularProgressIndicator();
      // Content stays hidden until the first product list arrives; there is no separate
      // empty-state layout, so an empty list still reveals the content area.
      binding.contentLayout.setVisibility(View.GONE);

      // CLICK LISTENER Y OPCIONES DEL MENU
      binding.toolbar.setOnMenuItemClickListener(item -> {
         if (item.getItemId() == R.id.action_sync) {
            Sync();
         } else if (item.getItemId() == R.id.action_empty) {
            ShowDialog.YesNo("Limpiar favoritos", "\u00bfDesea limpiar la lista de favoritos?", () ->
               FavoriteRepository.emptyFavorites(this::Sync, TAG));
         }
         return true;
      });

      SetProducts();

      return root;
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // The first load starts here, after the view and the observer set up by SetProducts already
      // exist.
      Sync();
   }

   // FRAGMENT LIFE CYCLE
   @Override
   public void onDestroyView() {
      super.onDestroyView();
      binding = null;
      Repository.CancelQueue(TAG);
   }

   // VIEW
   private void showLinearProgressIndicator() {
      if (linearProgressIndicator != null) {
         linearProgressIndicator.setVisibility(View.VISIBLE);
      }
   }

   private void hideLinearProgressIndicator() {
      if (linearProgressIndicator != null) {
         linearProgressIndicator.setVisibility(View.GONE);
      }
   }

   private void showCircularProgressIndicator() {
      if (circularProgressIndicator != null) {
         circularProgressIndicator.setVisibility(View.VISIBLE);
      }
   }

   private void hideCircularProgressIndicator() {
      if (circularProgressIndicator != null) {
         circularProgressIndicator.setVisibility(View.GONE);
      }
   }

   // BUTTON ACTIONS
   @Override
   public void onEdit(Product product) {
      ProductRepository.goToCartItem(product);
   }

   // SYNC
   private void Sync() {
      // Skips while either a sync or a page load is in flight.
      if (isLoading) return;

      Runnable runnableNegative = () -> {
         hideLinearProgressIndicator();

         isLoading = false;
      };
      // The flag is set before the request starts, so scroll events during it cannot start a page
      // load.
      isLoading = true;

      showLinearProgressIndicator();
      ProductRepository.GetProductQuantityFromApi(false, () -> {
         hideLinearProgressIndicator();

         isLoading = false;
      }, runnableNegative, TAG, 1);
   }

   // PRODUCTS
   private void SetProducts() {
      // CONFIGURACION DEL ADAPTER, DEL RECYCLERVIEW Y LAYOUT MANAGER
      RecyclerView products_recyclerView = binding.productsRecyclerView;

      // The adapter receives Sync as a callback it can invoke, besides this fragment as its action
      // handler.
      productAdapter = new ProductAdapter(this, TAG, this::Sync);
      products_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      products_recyclerView.setAdapter(productAdapter);

      // OBSERVER
      viewModel.getProducts().observe(getViewLifecycleOwner(), products -> {
         productAdapter.set(products);

         binding.contentLayout.setVisibility(View.VISIBLE);
      });

      // SCROLL LISTENER
      products_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
         }

         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // No page is requested while any request runs; without this check, every scroll event
            // near the end would start another request.
            if (isLoading) return;

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            if (linearLayoutManager == null) return;

            // Fires when the final row is fully on screen, for example position 19 with 20 items.
            // RecyclerView also calls onScrolled with zero deltas after a layout pass, so this
            // check can run without the user scrolling.
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == productAdapter.getItemCount() - 1) {
               LoadMoreItems();
            }
         }
      });
   }

   private void LoadMoreItems() {
      Runnable runnableNegative = () -> {
         isLoading = false;
         hideCircularProgressIndicator();
      };

      // SOLO SI QUEDAN PRODUCTOS POR CARGAR
      if (ProductRepository.getOffset() < ProductRepository.getCount()) {
         isLoading = true;
         showCircularProgressIndicator();

         ProductRepository.GetProductsFromApi(false, () -> { // SUCCESS POSITIVE
            isLoading = false;
            hideCircularProgressIndicator();
         }, runnableNegative, TAG, 1);
      } else {
         FancyToast.makeText(getContext(), "No hay mas productos para mostrar", FancyToast.LENGTH_LONG, FancyToast.WARNING, false).show();

         // No request was started in this branch, so the flag and the indicator are reset straight
         // away.
         isLoading = false;
         hideCircularProgressIndicator();
      }
   }
}
