/*
 * Shows products as compact cards with a price, a discount badge and a favourite heart, and
 * filters them by a case-insensitive substring match on code, reference or name. The adapter keeps
 * a source list and a displayed list. They share one object after set() or an empty query, and the
 * displayed list is a new subset while a query matches. Taps pass the displayed product to
 * ActionCallback.onEdit, and long presses record the row index for getPosition(). A heart tap
 * calls FavoriteRepository.setFavorite, whose callback either runs the optional runnableSync or
 * toggles the product's flag in place and redraws that row.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.FavoriteRepository;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> implements Filterable {
    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<Product> filteredProducts = new ArrayList<>();
    private final ActionCallback callback;
    private int position;
    /**
     * Handed unchanged to FavoriteRepository.setFavorite on every heart tap.
     */
    private final String TAG;
    /**
     * May be null. If set, it runs after each favourite change in place of the local toggle and
     * redraw.
     */
    private final Runnable runnableSync;

    public SuggestionAdapter(ActionCallback callback, String tag, Runnable runnableSync) {
        this.callback = callback;
        this.TAG = tag;
        this.runnableSync = runnableSync;
    }

    @NonNull
    @Override
    public SuggestionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_compact, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is resolved when the tap happens, so the callback gets the product the
        // holder shows at that moment.
        view.setOnClickListener(v -> callback.onEdit(filteredProducts.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionAdapter.ViewHolder holder, int position) {
        Product product = filteredProducts.get(position);
        // The price setting comes from UserRepository on each bind and is formatted with
        // DecimalFormat behind a dollar sign.
        String price = "$" + StringUtils.DecimalFormat(product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));
        String discount = StringUtils.DecimalWithoutZeros(product.product_discount) + "% descuento";
        holder.name_text.setText(product.getProductName());
        holder.price_text.setText(price);
        holder.discount_text.setText(discount);

        // Only a discount above zero shows the badge; otherwise GONE removes it from the layout
        // entirely.
        holder.discount_layout.setVisibility(product.product_discount > 0 ? View.VISIBLE : View.GONE);

        if (!product.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(product.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_128);
        }

        // The outlined heart is used only for favourite == 0; every other value gets the filled
        // heart.
        holder.favoriteBtn.setImageResource(product.favorite == 0 ? R.drawable.ic_favorite_red_outlined_24 : R.drawable.ic_favorite_red_filled_24);
        // Re-registered on every bind, capturing the product and the position of this bind.
        holder.favoriteBtn.setOnClickListener(view -> FavoriteRepository.setFavorite(product, () -> {
            if (runnableSync != null) {
                runnableSync.run();
            } else {
                // Toggles the flag, mapping 0 to 1 and anything else to 0. The row at the
                // bind-time index is then redrawn to swap the icon.
                product.favorite = product.favorite == 0 ? 1 : 0;
                notifyItemChanged(position);
            }
        }, TAG));

        holder.itemView.setOnLongClickListener(view -> {
            // Records the displayed index and returns false, leaving the long click unconsumed.
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // Null is possible only if set() received null.
        return filteredProducts != null ? filteredProducts.size() : 0;
    }

    public Product get(int position) {
        return filteredProducts.get(position);
    }

    public void set(ArrayList<Product> products) {
        // The caller's list object is stored in both fields, so it is shared rather than copied.
        this.products = products;
        this.filteredProducts = products;
        notifyDataSetChanged();
    }

    public void clear() {
        // The count is taken before clearing so the range spans every previous row, e.g. (0, 3)
        // for 3 rows.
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
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Product> matches;
                if (charString.isEmpty()) {
                    // An empty query yields the source list itself, making both fields the same
                    // object again after publishing.
                    matches = products;
                } else {
                    ArrayList<Product> filteredList = new ArrayList<>();

                    // Products, and their code, reference and name, must be non-null, since each
                    // field is lowercased before the substring test.
                    for (Product item : products) {
                        if (item.product_code.toLowerCase().contains(charString) ||
                            item.product_reference.toLowerCase().contains(charString) ||
                            item.product_name.toLowerCase().contains(charString)) {
                            filteredList.add(item);
                        }
                    }
                    matches = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread, replacing the displayed list and redrawing all rows.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the product of the tapped row.
     */
    public interface ActionCallback {
        void onEdit(Product item);
    }

    /**
     * Holds the compact card's child views, found once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView product_image;
        TextView name_text, price_text, discount_text;
        ImageButton favoriteBtn;
        MaterialCardView discount_layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            product_image = itemView.findViewById(R.id.product_image);
            name_text = itemView.findViewById(R.id.name_text);
            price_text = itemView.findViewById(R.id.price_text);
            discount_text = itemView.findViewById(R.id.discount_text);
            favoriteBtn = itemView.findViewById(R.id.favoriteBtn);
            discount_layout = itemView.findViewById(R.id.discount_layout);
        }
    }
}
