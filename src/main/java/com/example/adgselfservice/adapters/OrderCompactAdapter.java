/*
 * Lists orders in a denser row layout, with the id prefixed by "#", a prettified date, the order
 * type and a $-formatted amount, and narrows them by a text query. orders holds the full list the
 * filter scans and filteredOrders the rows being bound; set makes both the caller's list. A tap
 * sends the order under the row to ActionCallback.onEdit, while a long press only records the row
 * index that getPosition returns.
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

public class OrderCompactAdapter extends RecyclerView.Adapter<OrderCompactAdapter.ViewHolder> implements Filterable {
    /**
     * Source list every query starts from.
     */
    private ArrayList<Order> orders = new ArrayList<>();
    /**
     * Bound rows; shares its object with orders after set or an empty query.
     */
    private ArrayList<Order> filteredOrders = new ArrayList<>();
    private final ActionCallback callback;
    /**
     * Row index saved by the last long press, 0 by default.
     */
    private int position;


    /**
     * Constructor
     * @param callback Actions
     */
    public OrderCompactAdapter(final ActionCallback callback) { this.callback = callback; }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_order_compact, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // getAdapterPosition is called at tap time, so the listener set once at creation still
        // finds the right order after rows move.
        view.setOnClickListener(v -> callback.onEdit(filteredOrders.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Order order = filteredOrders.get(position);
        // For example, order_id 42 is shown as "#42".
        final String order_id = "#" + order.order_id;
        final String amount = "$" + StringUtils.DecimalFormat(order.order_amount);
        holder.order_id_text.setText(order_id);
        // Only the displayed date is prettified; filtering uses the stored order_date text.
        holder.date_text.setText(DateTimeUtils.toPrettyDate(order.order_date));
        holder.order_type_text.setText(order.order_type_name);
        holder.amount_text.setText(amount);
        // Returning false lets the long press continue to other handlers after the index is
        // stored.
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
        // The caller's list object is kept, not copied.
        this.orders = orders;
        filteredOrders = orders;
        notifyDataSetChanged();
    }

    /**
     * Clear the values of Array
     */
    public void clear() {
        // The size is read first so the removal notice covers every row shown. When filteredOrders
        // and orders are one object, clearing empties the source list as well.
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
                // Runs on a worker thread; only publishResults, on the UI thread, changes
                // filteredOrders.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Order> matches;
                // An empty query shows all; otherwise the date string and String.valueOf(amount)
                // are matched, ignoring case.
                if (charString.isEmpty()) matches = orders;
                else {
                    ArrayList<Order> filteredList = new ArrayList<>();
                    for (Order order : orders) {
                        // Matching is on plain substrings of the stored date and the
                        // String.valueOf amount, not on the "$" or "#" text shown. A query copied
                        // from the display can therefore miss, and each query scans the whole
                        // orders list afresh.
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
                // The cast is sound because performFiltering only stores an ArrayList of Order;
                // all rows are then rebound.
                filteredOrders = (ArrayList<Order>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ActionCallback {
        void onEdit(Order order);
    }
}
