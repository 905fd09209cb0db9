/*
 * Binds the editable cart list. Each row shows a cart item and lets the user raise or lower its
 * quantity or delete it, and each change goes through CartRepository with the TAG given by the
 * owner. Rows are read from filteredItems: set points it at the same list as items, and the Filter
 * replaces it with the items whose code, reference or name match. Row clicks go to the
 * ActionCallback, and a long click records the row position for getPosition.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.CartItem;
import com.example.adgselfservice.repositories.CartRepository;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;

public class CartItemAdapter extends RecyclerView.Adapter<CartItemAdapter.ViewHolder> implements Filterable {

    /**
     * Passed on to every CartRepository call made from a row, so these requests carry the owner's
     * tag.
     */
    private final String TAG;
    private ArrayList<CartItem> items = new ArrayList<>();
    /**
     * The list actually displayed. After set it is the same object as items, so clear() empties
     * both until a filter result replaces it.
     */
    private ArrayList<CartItem> filteredItems = new ArrayList<>();

    private final ActionCallback callback;
    /**
     * Adapter position of the last long-clicked row; it is 0 until the first long click.
     */
    private int position;

    public interface ActionCallback {
        void onEdit(CartItem item);
    }

    public CartItemAdapter(ActionCallback callback, String TAG) {
        this.callback = callback;
        this.TAG = TAG;
    }

    @NonNull
    @Override
    public CartItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_cart_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is read when the click happens, not at bind time, because the holder is
        // rebound as rows move.
        view.setOnClickListener(v -> callback.onEdit(filteredItems.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CartItemAdapter.ViewHolder holder, int position) {
        // Item at position
        CartItem item = filteredItems.get(position);

        // Hides the row content and shows the spinner while an update for this row is pending. The
        // hide runnable is passed as both the success and the failure callback, so the row comes
        // back either way.
        Runnable showProgressIndicator = () -> {
            holder.content_layout.setVisibility(View.INVISIBLE);
            holder.progressIndicator.setVisibility(View.VISIBLE);
        };

        Runnable hideProgressIndicator = () -> {
            holder.content_layout.setVisibility(View.VISIBLE);
            holder.progressIndicator.setVisibility(View.GONE);
        };
        

        // product_reference and image must be non-null here; an empty image string falls back to
        // the placeholder drawable.
        String reference = "Ref: " + item.product_reference.trim();
        String amount = "$" + StringUtils.DecimalFormat(item.item_amount);

        // Setting data in UI
        holder.name_text.setText(item.getProductName());
        holder.reference_text.setText(reference);
        holder.unit_text.setText(item.getUnitName());
        holder.amount_text.setText(amount);
        holder.quantity_text.setText(StringUtils.DecimalWithoutZeros(item.item_quantity));
        if (!item.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(item.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_128);
        }

        // A non-zero deal shows the deal badge, and the code below disables both quantity buttons
        // for such items.
        holder.deal_image.setVisibility((item.deal != 0) ? View.VISIBLE : View.GONE);

        // Delete item
        holder.deleteItemBtn.setOnClickListener(view -> CartRepository.deleteItemBottomSheet(item, () -> {}, TAG));

        // Disable btn if product has deal
        holder.sumQtyBtn.setEnabled(item.deal == 0);
        holder.subtractQtyBtn.setEnabled(item.deal == 0);

        // Adding to the quantity value
        holder.sumQtyBtn.setOnClickListener(view -> {
            showProgressIndicator.run();
            // The item is changed in place, and that same object is passed to updateItem.
            item.item_quantity += 1;
            CartRepository.updateItem(false, item, hideProgressIndicator, hideProgressIndicator, TAG);
        });

        // Subtract from the quantity value
        holder.subtractQtyBtn.setOnClickListener(view -> {
            // This button never takes the quantity below 1. At 1, 1 - 1 = 0 fails the check, so
            // the tap is ignored and no spinner shows.
            if (item.item_quantity - 1 > 0) {
                showProgressIndicator.run();
                item.item_quantity -= 1;
                CartRepository.updateItem(false, item, hideProgressIndicator, hideProgressIndicator, TAG);
            }
        });

        // Set position when item is long-clicked
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            // The position is stored first; returning false leaves the long click unconsumed, so
            // other handlers such as a context menu still get it.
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
        int size = this.filteredItems.size();
        this.filteredItems.clear();
        // Reports the old row count as removed so RecyclerView can drop those rows.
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
                // The query and each field are lowercased, so matching ignores case; for example
                // "abc" matches the reference "XABC1".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<CartItem> matches;
                if (charString.isEmpty()) {
                    // Filter runs performFiltering on a worker thread, so the field is left for
                    // publishResults to assign on the main thread.
                    matches = items;
                } else {
                    ArrayList<CartItem> filteredList = new ArrayList<>();
                    for (CartItem item : items) {
                        // product_code, product_reference and product_name must all be non-null
                        // for the items being filtered.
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
                // Unchecked cast; values holds the ArrayList<CartItem> built in performFiltering.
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
        ImageView deal_image;

        ImageButton subtractQtyBtn;
        ImageButton sumQtyBtn;
        ImageButton deleteItemBtn;

        CircularProgressIndicator progressIndicator;

        RelativeLayout content_layout;

        ViewHolder(View itemView) {
            super(itemView);

            name_text = itemView.findViewById(R.id.name_text);
            reference_text = itemView.findViewById(R.id.reference_text);
            unit_text = itemView.findViewById(R.id.unit_text);
            amount_text = itemView.findViewById(R.id.amount_text);
            quantity_text = itemView.findViewById(R.id.quantity_text);
            product_image = itemView.findViewById(R.id.product_image);
            deal_image = itemView.findViewById(R.id.deal_image);

            subtractQtyBtn = itemView.findViewById(R.id.subtractQtyBtn);
            sumQtyBtn = itemView.findViewById(R.id.sumQtyBtn);
            deleteItemBtn = itemView.findViewById(R.id.deleteItemBtn);

            progressIndicator = itemView.findViewById(R.id.progressIndicator);

            content_layout = itemView.findViewById(R.id.content_layout);
        }

    }
}
