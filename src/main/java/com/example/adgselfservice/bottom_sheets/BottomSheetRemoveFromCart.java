/*
 * Shows the cart item about to be removed, with its name, trimmed reference, stored price and
 * image, above delete and cancel buttons. Delete closes the sheet and forwards the item, callback
 * and TAG to CartRepository.deleteItem. Cancel only closes the sheet, and this class never runs
 * the callback itself.
 */
package com.example.adgselfservice.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

/**
 * Asks for confirmation before removing one cart item; the success callback is handed to the delete
 * call.
 */
public class BottomSheetRemoveFromCart extends BottomSheetDialogFragment {

    /**
     * onCreateView calls trim on product_reference and isEmpty on image, so both must be non-null;
     * product_name is shown untrimmed.
     */
    private final CartItem item;
    private final Runnable onDeleteCartItemSuccess;
    private final String TAG;

    public BottomSheetRemoveFromCart(CartItem item, Runnable onDeleteCartItemSuccess, String TAG) {
        this.item = item;
        this.onDeleteCartItemSuccess = onDeleteCartItemSuccess;
        this.TAG = TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_remove_from_cart, container, false);

        ImageView product_image = view.findViewById(R.id.product_image);

        TextView product_name_text = view.findViewById(R.id.product_name_text);
        TextView product_reference_text = view.findViewById(R.id.product_reference_text);
        TextView product_price_text = view.findViewById(R.id.product_price_text);

        MaterialButton deleteBtn = view.findViewById(R.id.deleteBtn);
        MaterialButton cancelBtn = view.findViewById(R.id.cancelBtn);

        deleteBtn.setOnClickListener(v -> delete());
        cancelBtn.setOnClickListener(v -> cancel());

        // Display values
        String reference = "REF: " + item.product_reference.trim();
        // Uses the item's own item_price, not the price setting that the added-to-cart sheet
        // consults.
        String price = "$" + StringUtils.DecimalFormat(item.item_price);

        product_name_text.setText(item.product_name);
        product_reference_text.setText(reference);
        product_price_text.setText(price);

        // A non-empty base64 image is decoded to a bitmap and an empty one shows the placeholder
        // box. This gives the same outcome as the added-to-cart sheet, with the test written the
        // other way round.
        if(!item.image.isEmpty()) {
            product_image.setImageBitmap(ImageRepository.base64ToBitmap(item.image));
        } else {
            product_image.setImageResource(R.drawable.empty_box_bg_64);
        }

        return view;
    }

    private void delete() {
        dismiss();
        // The sheet is closed before the request is queued; the callback and TAG go to
        // CartRepository as given.
        CartRepository.deleteItem(item, onDeleteCartItemSuccess, TAG);
    }

    /**
     * Closes the sheet without touching the cart or running the success callback.
     */
    private void cancel() {
        dismiss();
    }
}
