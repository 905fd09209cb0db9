/*
 * Exposes CartRepository's cart to the cart screen through a MediatorLiveData that copies each
 * value the repository emits; getCart returns it as read-only LiveData, so observers cannot set
 * values themselves.
 */
package com.example.adgselfservice.activities.dashboard.ui.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.CartRepository;

public class CartViewModel extends ViewModel {
   private final MediatorLiveData<Cart> mCart;

   public CartViewModel() {
      mCart = new MediatorLiveData<>();
      // The mediator follows the repository only while this screen observes it.
      mCart.addSource(CartRepository.getCart(), mCart::setValue);
   }

   public LiveData<Cart> getCart() {
      return mCart;
   }
}
