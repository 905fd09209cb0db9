/*
 * Lists orders in a RecyclerView, showing each order's id, a prettified date, its order type and a
 * $-formatted amount, and narrows them by a text query. set points orders and filteredOrders at
 * the caller's list. The Filter scans orders and publishResults swaps in a new filteredOrders. A
 * tap passes the row's order to ActionCallback.onEdit, and a long press saves the row index for
 * getPosition.
 */
package com.example.adgselfservice.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Order;
import com.example.adgselfservice.utils.DateTimeUtils;
import com.example.adgselfservice.utils.StringUtils;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements Filterable {
    /**
     * Full list that every query is run against.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    /**
     * List the rows are bound from; it is the same object as orders until a non-empty query
     * replaces it.
     */
    private ArrayList<Order> filteredOrders = new ArrayList<>();
    private final ActionCallback callback;
    /**
     * Last long-pressed row index, 0 before any long press.
     */
    private int position;

    /**
     * Constructor
     * @param callback Actions
     */
    public OrderAdapter(final ActionCallback callback) { this.callback = callback; }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The index is looked up when tapped, so this one listener keeps pointing at the right
        // order after rebinding.
        view.setOnClickListener(v -> callback.onEdit(filteredOrders.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Order order = filteredOrders.get(position);
        final String amount = "$" + StringUtils.DecimalFormat(order.order_amount);
        // The id is shown as bare digits here, unlike the compact layout.
        holder.order_id_text.setText(String.valueOf(order.order_id));
        holder.date_text.setText(DateTimeUtils.toPrettyDate(order.order_date));
        holder.order_type_text.setText(order.order_type_name);
        holder.amount_text.setText(amount);
        // Saves the row for getPosition and returns false so the long press is not consumed.
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() { return filteredOrders != null ? filteredOrders.size() : 0; }

    public Order get(int position) {
        return filteredOrders.get(position);
    }

    /**
     * Set the values of Array
     * @param orders Values
     */
    @SuppressLint("NotifyDataSetChanged")
    public void set(ArrayList<Order> orders) {
        // Stores the caller's list by reference in both fields; caller changes show up here.
        this.orders = orders;
        filteredOrders = orders;
        notifyDataSetChanged();
    }

    /**
     * Clear the values of Array
     */
    public void clear() {
        // The count is taken before clearing so notifyItemRangeRemoved spans all former rows. If
        // filteredOrders still shares its object with orders, the source list is emptied too.
        final int size = filteredOrders.size();
        filteredOrders.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView order_id_text, date_text, order_type_text, amount_text;

        ViewHolder(View view) {
            super(view);
            order_id_text = view.findViewById(R.id.order_id_text);
            date_text = view.findViewById(R.id.date_text);
            order_type_text = view.findViewById(R.id.order_type_text);
            amount_text = view.findViewById(R.id.amount_text);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on a worker thread; publishResults later applies the result on the UI
                // thread.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Order> matches;
                // An empty query restores all orders; order_date text and the amount as
                // String.valueOf are matched, ignoring case.
                if (charString.isEmpty()) matches = orders;
                else {
                    ArrayList<Order> filteredList = new ArrayList<>();
                    for (Order order : orders) {
                        // The raw order_date is compared, not the toPrettyDate text the row shows,
                        // and the amount is matched by its String.valueOf text, not the $ display.
                        // For example, "12" matches an amount whose plain text is "112".
                        if (order.order_date.toLowerCase().contains(charString) ||
                                String.valueOf(order.order_amount).toLowerCase().contains(charString)) filteredList.add(order);
                    }matches = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering stores an ArrayList of Order
                // in every case.
                filteredOrders = (ArrayList<Order>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(Order order);
    }
}
