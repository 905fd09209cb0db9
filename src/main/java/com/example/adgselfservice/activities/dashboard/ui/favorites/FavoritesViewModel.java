package com.example.adgselfservice.activities.dashboard.ui.favorites;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ProductRepository;

import java.util.ArrayList;

/**
 * Mirrors the repository's shared product list into a LiveData for the favorites screen.
 */
public class FavoritesViewModel extends ViewModel {
   private final MutableLiveData<ArrayList<Product>> mProducts;
   private final Observer<ArrayList<Product>> productsObserver;

   public FavoritesViewModel() {
      mProducts = new MutableLiveData<>();
      // Registered forever on the repository and removed when the ViewModel is cleared.
      productsObserver = mProducts::setValue;
      ProductRepository.getProducts().observeForever(productsObserver);
   }

   @Override
   protected void onCleared() {
      ProductRepository.getProducts().removeObserver(productsObserver);
   }

   public LiveData<ArrayList<Product>> getProducts() {
      return mProducts;
   }
}
