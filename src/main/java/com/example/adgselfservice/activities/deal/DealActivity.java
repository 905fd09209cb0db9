/*
 * Shows one deal, chosen by an id passed in the launching intent, and lets the user put it in the
 * cart or change or remove its cart line. The deal is fetched through the repository, whose
 * LiveData feeds SetDeal, which fills the views and then calls SetUnit and SetItem in turn.
 * SetItem looks up the matching cart line and switches the button between add and update mode; the
 * add, update and delete actions all call SetItem again to refresh that state. Back navigation and
 * the toolbar arrow both open the deal list activity.
 */
package com.example.adgselfservice.activities.deal;

import android.os.Bundle;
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
import com.example.adgselfservice.adapters.DealDetailAdapter;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.DealDetail;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.models.Setting;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.DashboardRepository;
import com.example.adgselfservice.repositories.DealRepository;
import com.example.adgselfservice.repositories.ProductRepository;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;

import java.util.List;

public class DealActivity extends BaseActivity implements DealDetailAdapter.ActionCallback{
    private final String TAG = "DEAL";
    /**
     * Falls back to 0 when the intent carries no deal id.
     */
    private int deal_id;
    private Deal current_deal;
    private CartItem current_item;
    private boolean isLoading = false;
    private DealDetailAdapter dealDetailAdapter;
    private RelativeLayout product_layout;
    private RelativeLayout details_layout;
    private RelativeLayout footer_layout;
    private LinearProgressIndicator progressBar;
    private CarouselView carouselView;
    private TextView product_name_text;
    private TextView description_text;
    private TextView reference_text;
    private TextView unit_text;
    private TextView category_text;
    private TextView brand_text;
    private TextView amount_text;
    private TextView old_amount_text;
    private TextView price_text;
    private EditText quantity_text;
    private TextView deal_quantity_text;
    private MaterialButton addToCartBtn;
    private ImageButton removeFromCartBtn;
    /**
     * Registered in onCreate so the system back action opens the deal list rather than just
     * finishing this screen.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Repository.openActivity(DealListActivity.class, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal);
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        deal_id = getIntent().hasExtra("deal_id") ? getIntent().getIntExtra("deal_id", 0) : 0;

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> Repository.openActivity(DealListActivity.class, true));

        product_layout = findViewById(R.id.product_layout);
        footer_layout = findViewById(R.id.footer_layout);
        details_layout = findViewById(R.id.details_layout);
        progressBar = findViewById(R.id.progressBar);
        carouselView = findViewById(R.id.carouselView);
        product_name_text = findViewById(R.id.product_name_text);
        reference_text = findViewById(R.id.reference_text);
        unit_text = findViewById(R.id.unit_text);
        category_text = findViewById(R.id.category_text);
        brand_text = findViewById(R.id.brand_text);
        description_text = findViewById(R.id.description_text);
        amount_text = findViewById(R.id.amount_text);
        old_amount_text = findViewById(R.id.old_amount_text);
        price_text = findViewById(R.id.price_text);
        deal_quantity_text = findViewById(R.id.deal_quantity_text);
        quantity_text = findViewById(R.id.quantity_text);
        ImageButton subtractQtyBtn = findViewById(R.id.subtractQtyBtn);
        ImageButton sumQtyBtn = findViewById(R.id.sumQtyBtn);
        removeFromCartBtn = findViewById(R.id.removeFromCartBtn);
        addToCartBtn = findViewById(R.id.addToCartBtn);
        // Old price and remove button stay hidden until SetItem finds a cart line that needs them.
        old_amount_text.setVisibility(View.GONE);
        subtractQtyBtn.setOnClickListener(view -> subtractToQuantity());
        sumQtyBtn.setOnClickListener(view -> sumToQuantity());
        // After the delete sheet finishes, SetItem refreshes the buttons and amounts from the
        // cart.
        removeFromCartBtn.setOnClickListener(view -> CartRepository.deleteItemBottomSheet(current_item, this::SetItem, TAG));
        addToCartBtn.setOnClickListener(view -> addToCart());
        removeFromCartBtn.setVisibility(View.GONE);

        RecyclerView details_recyclerView = findViewById(R.id.details_recyclerView);
        dealDetailAdapter = new DealDetailAdapter(this);
        details_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        details_recyclerView.setAdapter(dealDetailAdapter);

        // Tied to this activity's lifecycle, so SetDeal is never called after it is destroyed.
        DealRepository.getDeal().observe(this, this::SetDeal);

        if (!isLoading) {
            isLoading = true;
            // Product and footer stay hidden until the fetch succeeds; on failure only the
            // progress bar is hidden and they remain hidden.
            hideViews();
            DealRepository.GetDealFromApi(deal_id, false, () -> {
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
        // Cancels repository requests using this activity's tag, matching the tag passed to each
        // fetch here.
        Repository.CancelQueue(TAG);
    }

    @Override
    public void onEdit(DealDetail item) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deal, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sync refetches the deal with the same isLoading guard as onCreate, so repeated taps
        // while loading are ignored.
        if(item.getItemId() == R.id.action_sync) {
            if(!isLoading) {
                isLoading = true;
                hideViews();
                showProgressBar();
                DealRepository.GetDealFromApi(deal_id, false, () -> {
                    showViews();
                    hideProgressBar();
                    isLoading = false;
                }, () -> {
                    hideProgressBar();
                    isLoading = false;
                }, TAG);
            }
        }else if(item.getItemId() == R.id.action_cart) {
            DashboardRepository.goToCart();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            // INVISIBLE keeps the bar's space in the layout, so content does not shift as it
            // toggles.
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
            product_layout.setVisibility(View.INVISIBLE);
        }
        if (footer_layout != null) {
            footer_layout.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * A null deal leaves all views as they were. Without a product, price, category and brand fall
     * back to zero or empty text and the image carousel is not touched.
     */
    private void SetDeal(Deal sync_deal) {
        current_deal = sync_deal;

        if(current_deal != null) {
            String price = "$" + StringUtils.DecimalWithoutZeros((current_deal.product != null ? current_deal.product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders) : 0)) + " c/u";
            String reference = "Ref: " + current_deal.product_reference.trim();
            product_name_text.setText(current_deal.getProductName());
            description_text.setText(current_deal.getDescription());
            reference_text.setText(reference);
            unit_text.setText(current_deal.getUnitName());
            category_text.setText(current_deal.product != null ? current_deal.product.getCategoryName() : "");
            brand_text.setText(current_deal.product != null ? current_deal.product.getBrandName() : "");
            price_text.setText(price);
            deal_quantity_text.setText(current_deal.getQuantityMessage());
            StringUtils.addStrikeThru(old_amount_text);

            if (current_deal.product != null) {
                setImagesCarousel(current_deal.product);
            }

            dealDetailAdapter.set(current_deal.details);
            // The details section is hidden when the deal has no detail rows.
            details_layout.setVisibility(current_deal.details.isEmpty() ? View.GONE : View.VISIBLE);

            SetUnit();
        }
    }

    private void setImagesCarousel(Product product) {
        // Any failure while building the image list is swallowed and leaves the carousel
        // unchanged.
        try {
            List<String> images = ProductRepository.getImages(product);
            carouselView.setImageListener((position, imageView) -> {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page loads its URL on demand, showing the same drawable while loading and
                // on error.
                Picasso.get().load(images.get(position)).placeholder(R.drawable.empty_box_bg).error(R.drawable.empty_box_bg).into(imageView);
            });
            carouselView.setPageCount(images.size());
        } catch (Exception ignored) {}
    }

    private void SetUnit() {
        // When a unit detail exists, its unit name and order price replace the values SetDeal
        // wrote from the product.
        if (current_deal.unit_detail != null) {
            String price = "$" + StringUtils.DecimalWithoutZeros(current_deal.unit_detail.getOrderPrice(UserRepository.getSetting().price_to_use_in_orders)) + " c/u";
            unit_text.setText(current_deal.unit_detail.getUnitName());
            price_text.setText(price);
        }
        SetItem();
    }

    private void SetItem() {
        // Looks up an existing cart line by product, unit and deal, so the same deal appears only
        // once in the cart. A deal without a product has no cart line.
        current_item = CartItem.read(current_deal.product != null ? current_deal.product.product_code : null, current_deal.unit_id, current_deal.deal_id);
        removeFromCartBtn.setVisibility(current_item != null ? View.VISIBLE : View.GONE);
        addToCartBtn.setText(current_item != null ? R.string.update_item : R.string.add_to_cart);
        addToCartBtn.setBackgroundColor(getApplicationContext().getColor(current_item != null ? R.color.pink_light : R.color.green));
        addToCartBtn.setIconResource(current_item != null ? R.drawable.ic_refresh_white_24 : R.drawable.ic_add_shopping_cart_24);

        // A new item starts at quantity 1 with zero amounts until it is in the cart.
        double item_quantity = current_item != null ? current_item.item_quantity : 1;
        String amount = "$" + StringUtils.DecimalWithoutZeros(current_item != null ? current_item.item_amount : 0);
        String old_amount = "$" + StringUtils.DecimalWithoutZeros(current_item != null ? current_item.item_amount_without_discount : 0);
        quantity_text.setText(StringUtils.DecimalWithoutZeros(item_quantity));
        amount_text.setText(amount);
        old_amount_text.setText(old_amount);
        // The struck-through old amount shows only when a discount lowered the total, for example
        // 120 before and 100 after.
        old_amount_text.setVisibility(current_item != null && current_item.item_amount_without_discount > current_item.item_amount ? View.VISIBLE : View.GONE);
    }

    private void addToCart() {
        double item_quantity = getItemQuantity();
        // Zero, negative or unparsable quantities do nothing.
        if(item_quantity > 0){
            if(current_item != null) {
                current_item.item_quantity = item_quantity;
                current_item.item_price = current_deal.unit_detail != null ? current_deal.unit_detail.getOrderPrice(Setting.read().price_to_use_in_orders) : current_deal.product.getPriceToUseInOrders(Setting.read().price_to_use_in_orders);
                // Line price is the unit price times the deal quantity; a unit price of 5 with
                // deal quantity 3 gives 15.
                current_item.item_price = current_item.item_price * current_item.deal_quantity;
                CartRepository.updateItem(true, current_item, () -> {
                    Snackbar.make(findViewById(R.id.mainLayout), "Producto actualizado", Snackbar.LENGTH_LONG).setAction(R.string.go_to_cart, view -> DashboardRepository.goToCart())
                            .setBackgroundTint(getColor(R.color.green))
                            .setTextColor(getColor(R.color.white))
                            .setActionTextColor(getColor(R.color.white))
                            .show();
                    SetItem();
                }, Repository::hideProgressDialog, TAG);
            }
            else {
                // A new line goes through addDealToCart, then SetItem switches the button to
                // update mode.
                CartRepository.addDealToCart(current_deal, item_quantity, this::SetItem, TAG);
            }
        }
    }

    private void sumToQuantity() {
        // Unparsable text counts as 0, so the first tap then shows 1.
        double item_quantity = getItemQuantity() + 1;
        quantity_text.setText(StringUtils.DecimalWithoutZeros(item_quantity));
    }

    private void subtractToQuantity() {
        double item_quantity = getItemQuantity();
        // Never goes below 1 by tapping: 3 becomes 2, while 1 and any value such as 0.5 stay as
        // they are.
        item_quantity = item_quantity > 1 ? item_quantity - 1 : item_quantity;
        quantity_text.setText(StringUtils.DecimalWithoutZeros(item_quantity));
    }

    private double getItemQuantity() {
        double item_quantity = 0;
        // Empty or non-numeric text yields 0, which addToCart treats as nothing to add.
        try {item_quantity = Double.parseDouble(quantity_text.getText().toString().trim());}catch (Exception ignored){}
        return item_quantity;
    }
}
