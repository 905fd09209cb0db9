package com.example.adgselfservice.activities.dashboard.ui.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.CartRepository;

/**
 * Mirrors the repository's shared cart into a LiveData owned by this screen.
 */
public class CartViewModel extends ViewModel {
   private final MutableLiveData<Cart> mCart;

   public CartViewModel() {
      mCart = new MutableLiveData<>();
      // observeForever has no lifecycle owner, so this observer stays registered on the repository
      // after the ViewModel is cleared.
      CartRepository.getCart().observeForever(mCart::setValue);
   }

   public LiveData<Cart> getCart() {
      return mCart;
   }
}
