package com.example.adgselfservice.activities.dashboard.ui.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ProductRepository;

import java.util.ArrayList;

/**
 * Mirrors the repository's shared product list into a LiveData for the favorites screen.
 */
public class FavoritesViewModel extends ViewModel {
   private final MutableLiveData<ArrayList<Product>> mProducts;

   public FavoritesViewModel() {
      mProducts = new MutableLiveData<>();
      // This observer is registered forever on the repository and is not removed when the
      // ViewModel is cleared, so every new ViewModel adds another one.
      ProductRepository.getProducts().observeForever(mProducts::setValue);
   }

   public LiveData<ArrayList<Product>> getProducts() {
      return mProducts;
   }
}
