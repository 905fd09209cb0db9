package com.example.adgselfservice.activities.dashboard.ui.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.CartRepository;

/**
 * Mirrors the repository's shared cart into a LiveData owned by this screen.
 */
public class CartViewModel extends ViewModel {
   private final MutableLiveData<Cart> mCart;
   private final Observer<Cart> cartObserver;

   public CartViewModel() {
      mCart = new MutableLiveData<>();
      // observeForever has no lifecycle owner, so this observer is removed when the ViewModel is
      // cleared.
      cartObserver = mCart::setValue;
      CartRepository.getCart().observeForever(cartObserver);
   }

   @Override
   protected void onCleared() {
      CartRepository.getCart().removeObserver(cartObserver);
   }

   public LiveData<Cart> getCart() {
      return mCart;
   }
}
