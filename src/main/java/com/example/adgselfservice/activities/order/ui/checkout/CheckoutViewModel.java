package com.example.adgselfservice.activities.order.ui.checkout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.CartRepository;

public class CheckoutViewModel extends ViewModel {
    private final MutableLiveData<Cart> mCart;
    private final Observer<Cart> cartObserver;

    public CheckoutViewModel() {
        mCart = new MutableLiveData<>();
        // Mirrors the repository's cart into this model's own LiveData. The observer has no
        // lifecycle owner, so it is removed when the ViewModel is cleared.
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
