package com.example.adgselfservice.activities.order.ui.checkout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.CartRepository;

public class CheckoutViewModel extends ViewModel {
    private final MutableLiveData<Cart> mCart;

    public CheckoutViewModel() {
        mCart = new MutableLiveData<>();
        // Mirrors the repository's cart into this model's own LiveData. The observer has no
        // lifecycle owner, so it stays attached until removed.
        CartRepository.getCart().observeForever(mCart::setValue);

    }

    public LiveData<Cart> getCart() {
        return mCart;
    }
}
