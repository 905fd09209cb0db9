/*
 * Shows products in a RecyclerView as detailed cards and narrows them by a text query; a null
 * entry in the list is drawn as a loading row. The adapter holds two lists: the source list, and
 * the displayed list that rows are drawn from. The two are the very same object after set() or
 * after an empty query, and a fresh subset while a query is active. Binding, clicks, get() and the
 * remove() index all work on the displayed list, and add(), addList() and remove() keep the source
 * list in step when the two differ. A tap hands the product to ActionCallback.onEdit, and a long
 * press stores the row index for getPosition().
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;

public class ProductAdapterOld2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * The full source list that the filter searches; null entries stand for loading rows.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * The list the rows are drawn from. It is either the same object as products or a filtered
     * copy of it, and every index the adapter takes or reports refers to this list.
     */
    private ArrayList<Product> filteredProducts = new ArrayList<>();
    private final ActionCallback callback;
    /**
     * Index of the last long-pressed row. The long-click listener writes it and getPosition()
     * reads it back; it stays 0 until the first long press.
     */
    private int position;
    /**
     * These are the values getItemViewType returns and onCreateViewHolder switches on.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public ProductAdapterOld2(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An item row gets the full product card. Any other view type gets the loading layout,
        // with no click handling.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product, parent, false);
            ProductViewHolder viewHolder = new ProductViewHolder(view);
            // The listener is attached once per holder, so it reads the holder's current adapter
            // position at click time rather than capturing the bind-time position; a row being
            // removed has none and its tap is skipped.
            view.setOnClickListener(v -> {
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    callback.onEdit(filteredProducts.get(viewHolder.getAdapterPosition()));
                }
            });
            return viewHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            Product product = filteredProducts.get(position);
            // The price setting is read from UserRepository on every bind, so a changed setting
            // appears on the next rebind; the formatted value gets a dollar-sign prefix.
            String price = "$" + StringUtils.DecimalWithoutZeros(product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));
            // Surrounding spaces are trimmed, so a reference of " A12 " is shown as "Ref: A12".
            String reference = "Ref: " + product.product_reference.trim();

            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            productViewHolder.name_text.setText(product.getProductName());
            productViewHolder.description_text.setText(product.long_description.trim());
            productViewHolder.reference_text.setText(reference);
            productViewHolder.unit_text.setText(product.getUnitName());
            productViewHolder.category_text.setText(product.getCategoryName());
            productViewHolder.brand_text.setText(product.getBrandName());
            productViewHolder.price_text.setText(price);

            // An empty image string shows the placeholder box. Any other string is decoded from
            // Base64 into a bitmap here, on every bind, on the main thread.
            if (!product.image.isEmpty()) {
                productViewHolder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(product.image));
            } else {
                productViewHolder.product_image.setImageResource(R.drawable.empty_box_bg_128);
            }

            // This listener is replaced on every bind and reads the holder's position at press
            // time. It returns false, so the long click is not consumed and can still reach other
            // handlers.
            productViewHolder.itemView.setOnLongClickListener(view -> {
                setPosition(productViewHolder.getAdapterPosition());
                return false;
            });

        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {}

    @Override
    public int getItemCount() {
        // Guards the case where set() was given null.
        return filteredProducts != null ? filteredProducts.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry in the displayed list becomes the loading row; any product becomes an item
        // row.
        return filteredProducts.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_LOADING;
    }

    public Product get(int position) {
        // Indexes the displayed list, so a position taken from the view maps to the product shown
        // there. An index outside that list throws IndexOutOfBoundsException.
        return filteredProducts.get(position);
    }

    public void set(ArrayList<Product> products) {
        // Both fields take the caller's list object itself rather than a copy, so later add(),
        // addList(), remove() and clear() calls change that list too.
        this.products = products;
        this.filteredProducts = products;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<Product> products){
        // The row count before the append is the first inserted index. With 10 rows shown and 5
        // products added, the notified range is (10, 5).
        int currentPosition = getItemCount();
        this.products.addAll(products);
        // After set() both fields may point to the same list
        if (this.filteredProducts != this.products) {
            this.filteredProducts.addAll(products);
        }
        notifyItemRangeInserted(currentPosition, filteredProducts.size() - currentPosition);
    }

    /**
     * The source list grows, and the filtered one too while a filter shows a list of its own, so
     * the new row is the last displayed one.
     */
    public void add(Product product){
        this.products.add(product);
        if (this.filteredProducts != this.products) {
            this.filteredProducts.add(product);
        }
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Removes the product displayed at that index, from the filtered list and from the source one.
     */
    public void remove(int position){
        // List.remove(int) returns the removed product, which is then removed from the source list
        // by equals(), taking the first match.
        Product product = filteredProducts.remove(position);
        if (this.filteredProducts != this.products) {
            this.products.remove(product);
        }
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void clear() {
        // The size is read before clearing, so the removal range covers every old row, e.g. (0, 8)
        // for 8 rows. Only the displayed list is cleared, which also empties the source list when
        // both fields hold the same object.
        int count = filteredProducts.size();
        filteredProducts.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. Filtering runs off the main thread and only builds the
        // result; publishResults assigns the shared field on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is case-insensitive because both the query and each field are
                // lowercased. A query made only of spaces is not empty and is matched literally.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Product> result;
                if (charString.isEmpty()) {
                    // An empty query returns the source list itself, so after publishing, both
                    // fields hold the same object again.
                    result = products;
                } else {
                    ArrayList<Product> filteredList = new ArrayList<>();
                    // Each field is matched by substring, so the query "AB" (lowered to "ab")
                    // keeps a product whose code is "XABC". Every non-null product needs all five
                    // fields to be non-null, since each one is lowercased.
                    for (Product product : products) {
                        // A null entry is the loading row, which stays among the results
                        if (product == null ||
                            product.product_reference.toLowerCase().contains(charString) ||
                            product.product_code.toLowerCase().contains(charString) ||
                            product.product_use.toLowerCase().contains(charString) ||
                            product.product_second_reference.toLowerCase().contains(charString) ||
                            product.product_name.toLowerCase().contains(charString)) {
                            filteredList.add(product);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. The cast holds because performFiltering only ever
                // stores an ArrayList<Product>.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the product under a tapped item row.
     */
    public interface ActionCallback {
        void onEdit(Product product);
    }

    /**
     * Caches the card's child views once per holder, so binding does not search the layout again.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView name_text, reference_text, unit_text, category_text, brand_text, price_text, description_text;
        ImageView product_image;
        MaterialCardView materialCardView;

        ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            name_text = itemView.findViewById(R.id.name_text);
            reference_text = itemView.findViewById(R.id.reference_text);
            unit_text = itemView.findViewById(R.id.unit_text);
            category_text = itemView.findViewById(R.id.category_text);
            brand_text = itemView.findViewById(R.id.brand_text);
            price_text = itemView.findViewById(R.id.price_text);
            product_image = itemView.findViewById(R.id.product_image);
            description_text = itemView.findViewById(R.id.description_text);
            materialCardView = itemView.findViewById(R.id.materialCardView);
        }
    }

    /**
     * Wraps the list_item_loading layout and keeps a reference to its progress indicator.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        CircularProgressIndicator progressIndicator;

        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressIndicator = itemView.findViewById(R.id.progressIndicator);
        }
    }
}
