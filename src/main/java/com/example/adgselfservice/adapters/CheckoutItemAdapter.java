/*
 * Shows a read-only cart list at checkout. Each row shows name, reference, unit, amount, quantity
 * and image, with no quantity or delete controls. filteredItems is what the RecyclerView displays:
 * set makes it the same list as items, and the Filter replaces it with the items matching on
 * product code, reference or name, or with the full list for an empty query. Clicks go to the
 * ActionCallback, and a long click stores the row position.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.utils.StringUtils;

import java.util.ArrayList;

public class CheckoutItemAdapter extends RecyclerView.Adapter<CheckoutItemAdapter.ViewHolder> implements Filterable {

    /**
     * The full list given to set; every filter pass starts from it.
     */
    private ArrayList<CartItem> items = new ArrayList<>();
    private ArrayList<CartItem> filteredItems = new ArrayList<>();

    private final ActionCallback callback;
    /**
     * Position of the last long-clicked row, returned by getPosition; it is 0 before any long
     * click.
     */
    private int position;

    public interface ActionCallback {
        void onEdit(CartItem item);
    }

    public CheckoutItemAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public CheckoutItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_checkout_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is looked up when the click happens, because the holder may have been
        // rebound to another row.
        view.setOnClickListener(v -> callback.onEdit(filteredItems.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckoutItemAdapter.ViewHolder holder, int position) {
        // Item at position
        CartItem item = filteredItems.get(position);

        // The reference is trimmed before the prefix is added, so "  A12 " becomes "Ref: A12".
        String reference = "Ref: " + item.product_reference.trim();
        String amount = "$" + StringUtils.DecimalFormat(item.item_amount);

        // Setting data in UI
        holder.quantity_text.setText(StringUtils.DecimalWithoutZeros(item.item_quantity));
        holder.name_text.setText(item.getProductName());
        holder.reference_text.setText(reference);
        holder.unit_text.setText(item.getUnitName());
        holder.amount_text.setText(amount);
        // An empty image string falls back to the placeholder, and image must be non-null here.
        if (!item.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(item.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_64);
        }

        // Set position when item is long-clicked
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            // Returning false leaves the long click unconsumed, so other handlers still see it.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public CartItem get(int position) {
        return filteredItems.get(position);
    }

    public void set(ArrayList<CartItem> items) {
        this.items = items;
        this.filteredItems = items;
        notifyDataSetChanged();
    }

    public void clear() {
        int size = filteredItems.size();
        // With no filter active this is the same list object as items, so both end up empty.
        filteredItems.clear();
        notifyItemRangeRemoved(0, size);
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
                // Both sides are lowercased, so matching ignores case; for example "box" finds
                // "BOX-01".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<CartItem> matches;
                if (charString.isEmpty()) {
                    // This runs on the filter's worker thread, so only publishResults assigns the
                    // list, on the main thread before notifying.
                    matches = items;
                } else {
                    ArrayList<CartItem> filteredList = new ArrayList<>();
                    for (CartItem item : items) {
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
                // Unchecked cast of the list built in performFiltering.
                filteredItems = (ArrayList<CartItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_text;
        TextView reference_text;
        TextView unit_text;
        TextView amount_text;
        TextView quantity_text;

        ImageView product_image;

        RelativeLayout content_layout;

        ViewHolder(View itemView) {
            super(itemView);

            name_text = itemView.findViewById(R.id.name_text);
            reference_text = itemView.findViewById(R.id.reference_text);
            unit_text = itemView.findViewById(R.id.unit_text);
            amount_text = itemView.findViewById(R.id.amount_text);
            quantity_text = itemView.findViewById(R.id.quantity_text);
            product_image = itemView.findViewById(R.id.product_image);

            content_layout = itemView.findViewById(R.id.content_layout);
        }

    }
}
