/*
 * Exposes ProductRepository's product list to the favorites screen through a MediatorLiveData that
 * repeats every value the repository emits, returned as read-only LiveData so only the
 * repository's updates change it.
 */
package com.example.adgselfservice.activities.dashboard.ui.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ProductRepository;

import java.util.ArrayList;

public class FavoritesViewModel extends ViewModel {
   private final MediatorLiveData<ArrayList<Product>> mProducts;

   public FavoritesViewModel() {
      mProducts = new MediatorLiveData<>();
      // The mediator follows the repository only while the screen observes it.
      mProducts.addSource(ProductRepository.getProducts(), mProducts::setValue);
   }

   public LiveData<ArrayList<Product>> getProducts() {
      return mProducts;
   }
}
