package com.example.adgselfservice.activities.order.ui.checkout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.CartRepository;

public class CheckoutViewModel extends ViewModel {
    private final MediatorLiveData<Cart> mCart;

    public CheckoutViewModel() {
        mCart = new MediatorLiveData<>();
        // Mirrors the repository's cart into this model's own LiveData while the screen observes
        // it.
        mCart.addSource(CartRepository.getCart(), mCart::setValue);

    }

    public LiveData<Cart> getCart() {
        return mCart;
    }
}
