/*
 * Asks the user to confirm emptying the given cart. Confirming closes the sheet and passes the
 * cart and TAG to CartRepository.emptyCart, while cancelling only closes it.
 */
package com.example.adgselfservice.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Cart;
import com.example.adgselfservice.repositories.CartRepository;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class BottomSheetEmptyCart extends BottomSheetDialogFragment {

    private final Cart cart;
    /**
     * Request tag handed unchanged to CartRepository.emptyCart; the sheet itself does not use it.
     */
    private final String TAG;

    public BottomSheetEmptyCart(Cart cart, String TAG) {
        this.cart = cart;
        this.TAG = TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_empty_cart, container, false);

        MaterialButton emptyBtn = view.findViewById(R.id.emptyBtn);
        MaterialButton cancelBtn = view.findViewById(R.id.cancelBtn);

        emptyBtn.setOnClickListener(v -> empty());
        cancelBtn.setOnClickListener(v -> cancel());

        return view;
    }

    /**
     * The sheet is dismissed before the repository call, so it is already gone whatever emptyCart
     * then does.
     */
    private void empty() {
        dismiss();
        CartRepository.emptyCart(cart, TAG);
    }

    private void cancel() {
        dismiss();
    }
}
