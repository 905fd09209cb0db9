/*
 * Shows products as compact cards with a price, a discount badge and a favourite toggle, and
 * narrows them by a text query over code, reference and name. The source list and the displayed
 * list are the same object after set() or an empty query, and a fresh subset while a query is
 * active. Binding, clicks and get() all index the displayed list. A tap passes the product to
 * ActionCallback.onEdit, and a long press stores the row index for getPosition(). The heart button
 * goes through FavoriteRepository; when it calls back, the optional runnableSync runs if one was
 * given, and otherwise the row flips its own favourite flag and redraws.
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

public class RecentPurchaseAdapter extends RecyclerView.Adapter<RecentPurchaseAdapter.ViewHolder> implements Filterable {
    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<Product> filteredProducts = new ArrayList<>();
    private final ActionCallback callback;
    private int position;
    /**
     * Passed unchanged to FavoriteRepository.setFavorite with every toggle.
     */
    private final String TAG;
    /**
     * Optional. When non-null it replaces the local flag flip after a favourite change, leaving
     * the refresh to the owner.
     */
    private final Runnable runnableSync;

    public RecentPurchaseAdapter(ActionCallback callback, String tag, Runnable runnableSync) {
        this.callback = callback;
        this.TAG = tag;
        this.runnableSync = runnableSync;
    }

    @NonNull
    @Override
    public RecentPurchaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_compact, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The holder's position is read at tap time, so a recycled holder reports the row it
        // currently shows.
        view.setOnClickListener(v -> callback.onEdit(filteredProducts.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentPurchaseAdapter.ViewHolder holder, int position) {
        Product product = filteredProducts.get(position);
        // Formatted with DecimalFormat, not the DecimalWithoutZeros used for the discount. The
        // price setting is read from UserRepository on every bind.
        String price = "$" + StringUtils.DecimalFormat(product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));
        String discount = StringUtils.DecimalWithoutZeros(product.product_discount) + "% descuento";
        holder.name_text.setText(product.getProductName());
        holder.price_text.setText(price);
        holder.discount_text.setText(discount);

        // The badge is shown only for a discount above zero. GONE also frees its space, so a zero
        // or negative discount leaves no gap.
        holder.discount_layout.setVisibility(product.product_discount > 0 ? View.VISIBLE : View.GONE);

        if (!product.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(product.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_128);
        }

        // A favourite value of 0 shows the outlined heart; any other value shows the filled one.
        holder.favoriteBtn.setImageResource(product.favorite == 0 ? R.drawable.ic_favorite_red_outlined_24 : R.drawable.ic_favorite_red_filled_24);
        // This listener is rebuilt on every bind and captures this product and this bind's
        // position.
        holder.favoriteBtn.setOnClickListener(view -> FavoriteRepository.setFavorite(product, () -> {
            if (runnableSync != null) {
                runnableSync.run();
            } else {
                // Flips 0 to 1 and any other value to 0, then redraws the row at the index
                // captured at bind time, so the icon changes.
                product.favorite = product.favorite == 0 ? 1 : 0;
                notifyItemChanged(position);
            }
        }, TAG));

        holder.itemView.setOnLongClickListener(view -> {
            // Returns false, so the long click is not consumed.
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // Null only after set(null).
        return filteredProducts != null ? filteredProducts.size() : 0;
    }

    public Product get(int position) {
        return filteredProducts.get(position);
    }

    public void set(ArrayList<Product> products) {
        // Both fields keep the caller's list object itself, not a copy.
        this.products = products;
        this.filteredProducts = products;
        notifyDataSetChanged();
    }

    public void clear() {
        // The size is read before clearing, so the notified range covers all old rows. When both
        // fields hold the same list, the source list is emptied too.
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
                    // An empty query publishes the source list itself, which links both fields to
                    // one object again.
                    matches = products;
                } else {
                    ArrayList<Product> filteredList = new ArrayList<>();

                    // Every entry must be non-null with a non-null code, reference and name, since
                    // each is lowercased and searched. For example, the query "ab" keeps a product
                    // named "Fabric".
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
                // Runs on the main thread and replaces the displayed list with the filter's
                // result, then redraws every row.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the product under the tapped row.
     */
    public interface ActionCallback {
        void onEdit(Product item);
    }

    /**
     * Looks up the compact card's child views once per holder.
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
