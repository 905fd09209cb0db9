/*
 * Shows the lines of an order in a RecyclerView, each with product name, "Ref:" reference,
 * quantity, unit, $-formatted amount and image, and narrows them by a text query. orderDetails is
 * the full list the filter reads, while filteredOrderDetails is what rows bind from and what get
 * indexes into. set gives both fields the caller's list, and publishResults replaces only
 * filteredOrderDetails. A tap hands the row's line to ActionCallback.onEdit, and a long press
 * stores the row index for getPosition.
 */
package com.example.adgselfservice.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.OrderDetail;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.utils.StringUtils;

import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> implements Filterable {
    /**
     * Full list the filter scans; replaced by set.
     */
    private ArrayList<OrderDetail> orderDetails = new ArrayList<>();
    /**
     * Rows being shown; it is the same object as orderDetails until a non-empty query publishes a
     * new list.
     */
    private ArrayList<OrderDetail> filteredOrderDetails = new ArrayList<>();
    private final ActionCallback callback;
    /**
     * Index saved by the last long press, 0 before any.
     */
    private int position;

    /**
     * Constructor
     * @param callback Actions
     */
    public OrderDetailAdapter(final ActionCallback callback) { this.callback = callback; }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is resolved when tapped, so after filtering the callback gets the line now
        // shown in that row.
        view.setOnClickListener(v -> callback.onEdit(filteredOrderDetails.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final OrderDetail orderDetail = filteredOrderDetails.get(position);
        // Surrounding spaces are trimmed before the prefix; for example, "  A-10 " is shown as
        // "Ref: A-10".
        final String reference = "Ref: " + orderDetail.product_reference.trim();
        final String amount = "$" + StringUtils.DecimalFormat(orderDetail.order_item_amount);
        holder.name_text.setText(orderDetail.getProductName());
        holder.reference_text.setText(reference);
        // The quantity goes through DecimalWithoutZeros rather than DecimalFormat, and the unit
        // name is shown in its own view.
        holder.quantity_text.setText(StringUtils.DecimalWithoutZeros(orderDetail.order_item_quantity));
        holder.amount_text.setText(amount);
        holder.unit_text.setText(orderDetail.getUnitName());
        // An empty image string gets the 64 placeholder; any other value is decoded from base64 on
        // each bind.
        if (!orderDetail.image.isEmpty()) holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(orderDetail.image));
        else holder.product_image.setImageResource(R.drawable.empty_box_bg_64);
        // Stores the row for getPosition and returns false so the long press still reaches other
        // handlers.
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() { return filteredOrderDetails.size(); }

    public OrderDetail get(int position) {
        return filteredOrderDetails.get(position);
    }

    /**
     * Set the values of Array
     * @param orderDetails Values
     */
    @SuppressLint("NotifyDataSetChanged")
    public void set(ArrayList<OrderDetail> orderDetails) {
        // Both fields take the caller's list object, not a copy.
        this.orderDetails = orderDetails;
        filteredOrderDetails = orderDetails;
        notifyDataSetChanged();
    }

    /**
     * Clear the values of Array
     */
    public void clear() {
        // The size is read before clearing so every shown row is reported removed. While
        // filteredOrderDetails is the same object as orderDetails, the source list empties too.
        final int size = filteredOrderDetails.size();
        filteredOrderDetails.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView product_image;
        TextView name_text, reference_text, quantity_text, amount_text, unit_text;

        ViewHolder(View view) {
            super(view);
            product_image = view.findViewById(R.id.product_image);
            name_text = view.findViewById(R.id.name_text);
            reference_text = view.findViewById(R.id.reference_text);
            quantity_text = view.findViewById(R.id.quantity_text);
            amount_text = view.findViewById(R.id.amount_text);
            unit_text = view.findViewById(R.id.unit_text);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread and only builds a result list; publishResults applies it
                // on the UI thread.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<OrderDetail> matches;
                // An empty query restores all lines; code, name and reference are matched,
                // ignoring case.
                if (charString.isEmpty()) matches = orderDetails;
                else {
                    ArrayList<OrderDetail> filteredList = new ArrayList<>();
                    for (OrderDetail orderDetail : orderDetails) {
                        // The reference is matched untrimmed, but since this is a substring test,
                        // stored leading or trailing spaces do not stop a match. Each query starts
                        // from the full orderDetails list, so deleting characters widens the
                        // result again.
                        if (orderDetail.product_code.toLowerCase().contains(charString) ||
                                orderDetail.product_name.toLowerCase().contains(charString) ||
                                orderDetail.product_reference.toLowerCase().contains(charString)) filteredList.add(orderDetail);
                    }matches = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering only stores an ArrayList of OrderDetail;
                // every row is rebound.
                filteredOrderDetails = (ArrayList<OrderDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(OrderDetail orderDetail);
    }
}
