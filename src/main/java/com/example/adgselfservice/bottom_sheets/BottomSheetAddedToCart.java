/*
 * Shows a confirmation sheet for a product just placed in the cart, with its name, reference,
 * order price and image. Both buttons dismiss the sheet first and then hand navigation to
 * DashboardRepository, either to the cart or back to search.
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
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class BottomSheetAddedToCart extends BottomSheetDialogFragment {

    /**
     * Set once through the constructor. onCreateView calls trim or isEmpty on its name, reference
     * and image, so none of those strings may be null.
     */
    private final Product product;

    public BottomSheetAddedToCart(Product product) {
        this.product = product;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_added_to_cart, container, false);

        ImageView product_image = view.findViewById(R.id.product_image);

        TextView product_name_text = view.findViewById(R.id.product_name_text);
        TextView product_reference_text = view.findViewById(R.id.product_reference_text);
        TextView product_price_text = view.findViewById(R.id.product_price_text);

        MaterialButton goToCartBtn = view.findViewById(R.id.goToCartBtn);
        MaterialButton continueShoppingBtn = view.findViewById(R.id.continueShoppingBtn);

        goToCartBtn.setOnClickListener(v -> goToCart());
        continueShoppingBtn.setOnClickListener(v -> continueShopping());

        // Display values
        String reference = "REF: " + product.product_reference.trim();
        // The price follows the stored price_to_use_in_orders setting rather than a fixed field;
        // it is formatted by StringUtils and prefixed with "$".
        String price = "$" + StringUtils.DecimalFormat(product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));

        product_name_text.setText(product.product_name.trim());
        product_reference_text.setText(reference);
        product_price_text.setText(price);

        // An empty base64 string falls back to the placeholder box drawable instead of being
        // decoded.
        if (product.image.isEmpty()) {
            product_image.setImageResource(R.drawable.empty_box_bg_64);
        } else {
            product_image.setImageBitmap(ImageRepository.base64ToBitmap(product.image));
        }

        return view;
    }

    /**
     * Closes the sheet, then asks DashboardRepository to show the cart; continueShopping does the
     * same for the search screen.
     */
    private void goToCart() {
        dismiss();
        DashboardRepository.goToCart();
    }

    private void continueShopping() {
        dismiss();
        DashboardRepository.goToSearch();
    }
}
