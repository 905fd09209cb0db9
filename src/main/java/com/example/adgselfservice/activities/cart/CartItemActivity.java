/*
 * Shows one product so it can be added to the cart or its cart line updated. The product code and
 * unit id come from the intent, and ProductRepository fetches the product. Rendering happens in
 * SetProduct, which receives each product posted to the observed LiveData, and then runs through
 * SetUnit, SetDealsByQuantity and SetItem, all of which read current_product. Edits to the
 * quantity field drive deal selection. The add/update and remove buttons go through
 * CartRepository, with SetItem as the refresh callback. isLoading stops fetches from overlapping,
 * and TAG groups this screen's requests so they can be cancelled when it is destroyed.
 */
package com.example.adgselfservice.activities.cart;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.activities.BaseActivity;
import com.example.adgselfservice.adapters.DealByQuantityAdapter;
import com.example.adgselfservice.adapters.UnitAdapter;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.models.DealByQuantity;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.models.UnitDetail;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.FavoriteRepository;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class CartItemActivity extends BaseActivity implements UnitAdapter.ActionCallback, DealByQuantityAdapter.ActionCallback {
    /**
     * Passed to every repository call and to CancelQueue in onDestroy, so this screen's requests
     * share one tag.
     */
    private final String TAG = "CART_ITEM";
    private RelativeLayout product_layout, footer_layout, units_layout, deals_layout;
    private LinearProgressIndicator progressBar;
    private UnitAdapter unitAdapter;
    private DealByQuantityAdapter dealByQuantityAdapter;
    private ImageButton removeFromCartBtn, favoriteBtn;
    private MaterialButton addToCartBtn;
    /**
     * Shared by the first fetch in onCreate and the sync menu action, so only one fetch runs at a
     * time; both the success and failure callbacks reset it.
     */
    private boolean isLoading = false;
    /**
     * Null until SetProduct receives a product. SetUnit, SetDealsByQuantity, SetItem and both
     * onEdit handlers dereference it without a check, so they depend on a product having arrived
     * first.
     */
    private Product current_product;
    /**
     * Null means the product in the chosen unit is not in the cart; this decides the button label,
     * colour and icon and whether the remove button is visible.
     */
    private CartItem current_item;
    private CarouselView carouselView;
    private TextView product_name_text, product_reference_text, product_unit_text, product_category_text,
            product_brand_text, product_description_text, product_price_text, product_discount_text,
            amount_text, old_amount_text;
    private EditText quantity_text;
    private MaterialCardView discount_layout;

    private String product_code;
    /**
     * Stays 0 when the intent has no unit; SetItem then falls back to the product's own unit_id.
     */
    private int unit_id;

    /**
     * Created enabled, so the system back gesture opens the search screen instead of the default
     * back behaviour, the same as the toolbar arrow.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            DashboardRepository.goToSearch();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_item);

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Missing extras fall back to an empty code and unit 0.
        product_code = getIntent().hasExtra("product_code") ? getIntent().getStringExtra("product_code") : "";
        unit_id = getIntent().hasExtra("unit_id") ? getIntent().getIntExtra("unit_id", 0) : 0;

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> {
            DashboardRepository.goToSearch();
        });

        product_layout = findViewById(R.id.product_layout);
        footer_layout = findViewById(R.id.footer_layout);
        units_layout = findViewById(R.id.units_layout);
        deals_layout = findViewById(R.id.deals_layout);
        progressBar = findViewById(R.id.progressBar);
        carouselView = findViewById(R.id.carouselView);
        product_name_text = findViewById(R.id.product_name_text);
        product_reference_text = findViewById(R.id.product_reference_text);
        product_unit_text = findViewById(R.id.product_unit_text);
        product_category_text = findViewById(R.id.product_category_text);
        product_brand_text = findViewById(R.id.product_brand_text);
        product_description_text = findViewById(R.id.product_description_text);
        amount_text = findViewById(R.id.amount_text);
        old_amount_text = findViewById(R.id.old_amount_text);
        product_price_text = findViewById(R.id.product_price_text);
        quantity_text = findViewById(R.id.quantity_text);
        product_discount_text = findViewById(R.id.product_discount_text);
        discount_layout = findViewById(R.id.discount_layout);
        // Programmatic setText calls also fire this watcher (SetItem, plus/minus, deal taps), so
        // every quantity change reaches setItemQuantity and re-selects the matching deal.
        quantity_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setItemQuantity();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ImageButton subtractQtyBtn = findViewById(R.id.subtractQtyBtn);
        ImageButton sumQtyBtn = findViewById(R.id.sumQtyBtn);
        removeFromCartBtn = findViewById(R.id.removeFromCartBtn);
        addToCartBtn = findViewById(R.id.addToCartBtn);
        favoriteBtn = findViewById(R.id.favoriteBtn);

        old_amount_text.setVisibility(View.GONE);
        subtractQtyBtn.setOnClickListener(v -> {
            subtractToQuantity();
        });
        sumQtyBtn.setOnClickListener(v -> {
            sumToQuantity();
        });

        removeFromCartBtn.setOnClickListener(v -> {
            // SetItem is passed as the callback so the buttons and amounts are read again from the
            // cart after deletion.
            CartRepository.deleteItemBottomSheet(current_item, this::SetItem, TAG);
        });

        addToCartBtn.setOnClickListener(v -> {
            addToCart();
        });

        favoriteBtn.setOnClickListener(v -> {
            if (current_product != null) {
                // The flag flips between 0 and 1 only inside the success callback, and the icon
                // follows it: 0 is outlined, 1 is filled.
                FavoriteRepository.setFavorite(current_product, () -> {
                    current_product.favorite = (current_product.favorite == 0) ? 1 : 0;
                    favoriteBtn.setImageResource(current_product.favorite == 0 ? R.drawable.ic_favorite_red_outlined_24 :
                            R.drawable.ic_favorite_red_filled_24);
                }, TAG);
            }
        });

        // Stays hidden until SetItem finds this product and unit in the cart.
        removeFromCartBtn.setVisibility(View.GONE);

        RecyclerView units_recyclerView = findViewById(R.id.units_recyclerView);

        unitAdapter = new UnitAdapter(this);

        // Both lists scroll horizontally.
        units_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        units_recyclerView.setAdapter(unitAdapter);

        RecyclerView deals_recyclerView = findViewById(R.id.deals_recyclerView);

        dealByQuantityAdapter = new DealByQuantityAdapter(this);

        deals_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        deals_recyclerView.setAdapter(dealByQuantityAdapter);


        // Tied to this activity's lifecycle: SetProduct runs for products posted to the shared
        // LiveData while this screen is started, and the observer goes with the screen.
        ProductRepository.getProduct().observe(this, this::SetProduct);

        // Content stays invisible until the success callback shows it. On failure only the
        // progress bar is hidden, so the product and footer layouts stay invisible.
        if (!isLoading) {
            isLoading = true;

            hideViews();

            // The success callback only restores visibility; the product data is rendered by
            // SetProduct through the observer registered above.
            ProductRepository.GetProductFromApi(product_code, unit_id, false, () -> {
                showViews();
                hideProgressBar();
                isLoading = false;
            }, () -> {
                hideProgressBar();
                isLoading = false;
            }, TAG);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Requests still queued under TAG are cancelled together with the screen.
        Repository.CancelQueue(TAG);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sync repeats the first fetch with the progress bar shown; a tap during a running fetch
        // is consumed and ignored.
        if (id == R.id.action_sync) {
            if (isLoading) {
                return true;
            }

            isLoading = true;

            hideViews();
            showProgressBar();

            ProductRepository.GetProductFromApi(product_code, unit_id, false, () -> {
                showViews();
                hideProgressBar();
                isLoading = false;
            }, () -> {
                hideProgressBar();
                isLoading = false;
            }, TAG);
        } else if (id == R.id.action_cart) {
            DashboardRepository.goToCart();
        }

        // Both handled actions still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            // INVISIBLE keeps the bar's space in the layout, so content does not shift when it
            // disappears.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showViews() {
        if (product_layout != null) {
            product_layout.setVisibility(View.VISIBLE);
        }
        if (footer_layout != null) {
            footer_layout.setVisibility(View.VISIBLE);
        }
    }

    private void hideViews() {
        if (product_layout != null) {
            // INVISIBLE rather than GONE keeps the layout size while loading.
            product_layout.setVisibility(View.INVISIBLE);
        }
        if (footer_layout != null) {
            footer_layout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onEdit(int position, UnitDetail unit) {
        // Tapping a unit that is already selected skips this block and only re-applies it below,
        // so a unit cannot be deselected here.
        if (!unit.is_selected) {
            // The adapter's previous selection is cleared only when the product already has a
            // selected unit.
            if (current_product.getSelectedUnit() != null) {
                unitAdapter.unselectUnits();
                unitAdapter.notifyItemChanged(unitAdapter.getSelectedPosition());
                unitAdapter.notifyDataSetChanged();
            }

            unit.is_selected = true;

            unitAdapter.notifyItemChanged(position);
        }

        current_product.setSelectedUnit(unit.is_selected ? unit : null);

        unitAdapter.setSelectedPosition(unit.is_selected ? position : RecyclerView.NO_POSITION);

        // Re-renders the unit name and price, then the deals and the cart line for the new unit.
        SetUnit();
    }

    private void SetProduct(Product product) {
        current_product = product;

        if (product != null) {
            // The user setting price_to_use_in_orders chooses which of the product's prices is
            // shown.
            String price = "$" + StringUtils.DecimalWithoutZeros(current_product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));

            String reference = "Ref: " + current_product.product_reference.trim();

            String discount = StringUtils.DecimalWithoutZeros(product.product_discount) + "% descuento";

            product_name_text.setText(current_product.getProductName());
            product_description_text.setText(current_product.long_description.trim());
            product_reference_text.setText(reference);
            product_unit_text.setText(current_product.getUnitName());
            product_category_text.setText(current_product.getCategoryName());
            product_brand_text.setText(current_product.getBrandName());
            product_price_text.setText(price);
            product_discount_text.setText(discount);
            // The discount badge appears only for a discount above 0.
            discount_layout.setVisibility(product.product_discount > 0 ? View.VISIBLE : View.GONE);

            // When product_fractional is "N" the keyboard allows whole numbers only; any other
            // value also allows a decimal point.
            quantity_text.setInputType(current_product.product_fractional.equals("N") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            // Only the style is set here; SetItem decides whether the old amount is visible.
            StringUtils.addStrikeThru(old_amount_text);

            setImagesCarousel(product);

            unitAdapter.set(current_product.unit_details);
            // The unit picker is shown only when there is more than one unit to choose from.
            units_layout.setVisibility(current_product.unit_details.size() > 1 ? View.VISIBLE : View.GONE);

            favoriteBtn.setImageResource(current_product.favorite == 0 ? R.drawable.ic_favorite_red_outlined_24 : R.drawable.ic_favorite_red_filled_24);

            // When a unit is selected, its name and price replace the product-level values set
            // above.
            SetUnit();
        }
    }

    private void setImagesCarousel(Product product) {
        // Any exception while building the carousel is swallowed, and the carousel keeps its
        // previous state.
        try {
            List<String> images = ProductRepository.getImages(product);

            // Pages are loaded lazily by position from the captured list, with the same drawable
            // used as both placeholder and error image.
            carouselView.setImageListener((pos, view) -> {
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);

                Picasso.get()
                        .load(images.get(pos))
                        .placeholder(R.drawable.empty_box_bg)
                        .error(R.drawable.empty_box_bg)
                        .into(view);
            });

            // The page count comes from the same list the listener indexes, so every requested
            // position exists.
            carouselView.setPageCount(images.size());
        } catch (Exception ignore) {
        }
    }

    private void SetUnit() {
        UnitDetail unitDetail = current_product.getSelectedUnit();

        // Without a selected unit, the deals and cart line are not refreshed and the product-level
        // unit and price from SetProduct remain.
        if (unitDetail != null) {
            String price = "$" + StringUtils.DecimalWithoutZeros(unitDetail.getOrderPrice(UserRepository.getSetting().price_to_use_in_orders));

            product_unit_text.setText(unitDetail.getUnitName());
            product_price_text.setText(price);

            SetDealsByQuantity();
        }
    }

    private void SetDealsByQuantity() {
        ArrayList<DealByQuantity> deals = current_product.getDealsByQuantity();

        dealByQuantityAdapter.set(deals);
        // The deals row is hidden when the product has no quantity deals.
        deals_layout.setVisibility(deals.isEmpty() ? View.GONE : View.VISIBLE);

        SetItem();
    }

    private void SetItem() {
        // Chooses the unit id in this order: the selected unit, then the intent's unit_id if above
        // 0, then the product's own unit. For example, with no selection and an intent unit of 0,
        // the product's unit_id is used.
        int unit_id = current_product.getSelectedUnit() != null ? current_product.getSelectedUnit().unit_id : this.unit_id > 0 ? this.unit_id : current_product.unit_id;
        // A null result is treated as "not in cart" throughout the lines below.
        current_item = CartItem.read(current_product, unit_id);

        removeFromCartBtn.setVisibility(current_item != null ? View.VISIBLE : View.GONE);

        addToCartBtn.setText(current_item != null ? R.string.update_item : R.string.add_to_cart);
        addToCartBtn.setBackgroundColor(getApplicationContext().getColor(current_item != null ? R.color.pink_light : R.color.green));
        addToCartBtn.setIconResource(current_item != null ? R.drawable.ic_refresh_white_24 : R.drawable.ic_add_shopping_cart_24);

        // A new item starts at quantity 1 with both amounts shown as $0.
        double item_quantity = current_item != null ? current_item.item_quantity : 1;

        String amount = "$" + StringUtils.DecimalWithoutZeros(current_item != null ? current_item.item_amount : 0);
        String old_amount = "$" + StringUtils.DecimalWithoutZeros(current_item != null ? current_item.item_amount_without_discount : 0);

        // This triggers the quantity watcher, so the deal selection follows the cart quantity.
        quantity_text.setText(StringUtils.DecimalWithoutZeros(item_quantity));
        amount_text.setText(amount);
        old_amount_text.setText(old_amount);
        // The struck-through old amount appears only when the discount actually lowered the line
        // amount.
        old_amount_text.setVisibility(current_item != null && current_item.item_amount_without_discount > current_item.item_amount ? View.VISIBLE : View.GONE);
    }

    private void sumToQuantity() {
        // An empty or unparsable field counts as 0, so plus turns it into 1.
        double quantity = getItemQuantity() + 1;

        quantity_text.setText(StringUtils.DecimalWithoutZeros(quantity));
    }

    /**
     * Minus only reduces quantities above 1, so 1 stays 1; a fractional quantity such as 1.5
     * becomes 0.5.
     */
    private void subtractToQuantity() {
        double quantity = getItemQuantity();

        if (quantity > 1) {
            quantity -= 1;
        }

        // An empty or unparsable field is rewritten here as 0.
        quantity_text.setText(StringUtils.DecimalWithoutZeros(quantity));
    }

    private void addToCart() {
        double quantity = getItemQuantity();

        // A zero, negative or unparsable quantity makes the button do nothing, with no message
        // shown.
        if (quantity > 0) {
            if (current_item != null) {
                current_item.item_quantity = quantity;
                // The unit price is recomputed for the new quantity before the update is sent, so
                // quantity-based pricing applies.
                current_item.item_price = current_product.getItemPrice(quantity);

                // On success a snackbar offers a shortcut to the cart and SetItem refreshes the
                // amounts; on failure only the progress dialog is hidden.
                CartRepository.updateItem(true, current_item, () -> {
                    Snackbar.make(findViewById(R.id.mainLayout), "Producto actualizado", Snackbar.LENGTH_LONG)
                            .setAction(R.string.go_to_cart, v -> DashboardRepository.goToCart())
                            .setBackgroundTint(getColor(R.color.green))
                            .setTextColor(getColor(R.color.white))
                            .setActionTextColor(getColor(R.color.white))
                            .show();

                    SetItem();
                }, Repository::hideProgressDialog, TAG);
            } else {
                // After a successful add, SetItem finds the new cart line and switches the button
                // to update mode.
                CartRepository.addToCart(current_product, quantity, this::SetItem, TAG);
            }
        }
    }

    @Override
    public void onEdit(int position, DealByQuantity deal) {
        // Tapping the selected deal skips this block; choosing a different deal clears the old one
        // and writes its quantity into the field.
        if (!deal.is_selected) {
            if (dealByQuantityAdapter.getSelected() != null) {
                dealByQuantityAdapter.unselectAll();
                dealByQuantityAdapter.notifyItemChanged(dealByQuantityAdapter.getSelectedPosition());
            }

            deal.is_selected = true;

            dealByQuantityAdapter.notifyItemChanged(position);

            // Writing the deal's quantity fires the watcher, which calls changeSelectionByQuantity
            // with that same quantity.
            quantity_text.setText(StringUtils.DecimalWithoutZeros(deal.getQuantity()));
        }

        dealByQuantityAdapter.setSelected(deal.is_selected ? deal : null);
        dealByQuantityAdapter.setSelectedPosition(deal.is_selected ? position : RecyclerView.NO_POSITION);
    }

    private double getItemQuantity() {
        try {
            // Surrounding spaces are trimmed, so " 2.5 " parses as 2.5. Text that
            // Double.parseDouble rejects, such as "" or "1,5", returns 0 instead.
            return Double.parseDouble(quantity_text.getText().toString().trim());
        } catch (Exception ignore) {
            return 0;
        }
    }

    private void setItemQuantity() {
        double quantity = getItemQuantity();

        // A zero or unparsable quantity leaves the current deal selection unchanged.
        if (quantity > 0) {
            dealByQuantityAdapter.changeSelectionByQuantity(quantity);
        }
    }
}
