/*
 * Shows products in a RecyclerView with name, price, an optional discount badge, an image and a
 * favorite toggle, and narrows the rows by a text query. Two lists are kept: products is what the
 * filter searches, and filteredProducts is what rows are bound from. set points both fields at the
 * caller's list, and publishResults later replaces only filteredProducts. A tap sends the row's
 * product to ActionCallback.onEdit, a long press saves the row index for getPosition, and the
 * heart button goes through FavoriteRepository.setFavorite.
 */
package com.example.adgselfservice.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.FavoriteRepository;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> implements Filterable {
    /**
     * Source list the filter scans on every query; set replaces it.
     */
    private ArrayList<Product> products = new ArrayList<>();
    /**
     * After set or an empty query this is the very same object as products; after a non-empty
     * query it is a fresh list.
     */
    private ArrayList<Product> filteredProducts = new ArrayList<>();
    private final ActionCallback callback;
    private final String TAG;
    /**
     * May be null; decides what the favorite callback does, see onBindViewHolder.
     */
    private final Runnable runnableSync;
    /**
     * Index of the last long-pressed row, 0 until one is pressed.
     */
    private int position;

    public FavoriteAdapter(final ActionCallback callback, final String TAG, final Runnable runnableSync) {
        this.callback = callback;
        this.TAG = TAG;
        this.runnableSync = runnableSync;
    }

    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_compact, parent, false);
        ViewHolder viewHolder = new FavoriteAdapter.ViewHolder(view);
        // The index is read at tap time, not captured here, so the single listener per holder
        // stays right after rebinding or filtering.
        view.setOnClickListener(v -> callback.onEdit(filteredProducts.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final FavoriteAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Product product = filteredProducts.get(position);
        // The price comes from the product's getPriceToUseInOrders given the current setting's
        // price_to_use_in_orders, then DecimalFormat with a $ prefix.
        final String price = "$" + StringUtils.DecimalFormat(product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));
        final String discount = StringUtils.DecimalWithoutZeros(product.product_discount) + "% descuento";
        holder.name_text.setText(product.getProductName());
        holder.price_text.setText(price);
        holder.discount_text.setText(discount);
        // The discount text is set every time, but its card shows only for a discount above 0;
        // GONE hides it without leaving space.
        holder.discount_layout.setVisibility(product.product_discount > 0 ? View.VISIBLE : View.GONE);
        // An empty image string uses the 128 placeholder; otherwise the base64 text is decoded to
        // a bitmap on each bind.
        if (!product.image.isEmpty()) holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(product.image));
        else holder.product_image.setImageResource(R.drawable.empty_box_bg_128);
        // A favorite of 0 gets the outlined heart; any other value gets the filled one.
        holder.favoriteBtn.setImageResource(product.favorite == 0 ? R.drawable.ic_favorite_red_outlined_24 : R.drawable.ic_favorite_red_filled_24);
        // The lambda given to setFavorite runs runnableSync if one was supplied; otherwise it
        // flips favorite (0 to 1, any nonzero to 0) and redraws only this row, using the position
        // captured at bind time.
        holder.favoriteBtn.setOnClickListener(v -> FavoriteRepository.setFavorite(product, () -> {
            if (runnableSync != null) runnableSync.run();
            else {
                product.favorite = product.favorite == 0 ? 1 : 0;
                notifyItemChanged(position);
            }
        }, TAG));
        // Returning false leaves the long press unconsumed, so other long-press handling still
        // runs.
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return filteredProducts != null ? filteredProducts.size() : 0;
    }

    public Product get(int position) {
        return filteredProducts.get(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void set(ArrayList<Product> products) {
        // Both fields hold the caller's list itself, not a copy.
        this.products = products;
        filteredProducts = products;
        notifyDataSetChanged();
    }

    public void clear() {
        // The size is read before clearing so the notice covers every shown row. While
        // filteredProducts is still the same object as products, this empties the source list too,
        // so an empty query afterwards shows nothing.
        final int size = filteredProducts.size();
        filteredProducts.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView product_image;
        TextView name_text, price_text, discount_text;
        ImageButton favoriteBtn;
        MaterialCardView discount_layout;

        ViewHolder(View view) {
            super(view);
            product_image = view.findViewById(R.id.product_image);
            name_text = view.findViewById(R.id.name_text);
            price_text = view.findViewById(R.id.price_text);
            discount_text = view.findViewById(R.id.discount_text);
            favoriteBtn = view.findViewById(R.id.favoriteBtn);
            discount_layout = view.findViewById(R.id.discount_layout);
        }
    }

    @Override
    public Filter getFilter() {
        // Android's Filter runs performFiltering on a worker thread and publishResults on the UI
        // thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Product> matches;
                // An empty query shows the full list; matching is case-insensitive on code,
                // reference and name.
                if (charString.isEmpty()) matches = products;
                else {
                    ArrayList<Product> filteredList = new ArrayList<>();
                    // The scan always starts from the full products list, so deleting characters
                    // widens the result again. For example, "Ab" becomes "ab" and keeps a product
                    // named "Tabla".
                    for (Product product : products) {
                        if (product.product_code.toLowerCase().contains(charString) ||
                                product.product_reference.toLowerCase().contains(charString) ||
                                product.product_name.toLowerCase().contains(charString)) filteredList.add(product);
                    } matches = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering stores only an ArrayList of Product.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(Product product);
    }
}
