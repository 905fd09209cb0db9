/*
 * Shows a deal's items in small rows of quantity, product name, price or free label, and image;
 * DealAdapter uses it as the nested list inside each deal row. set swaps its list and clear
 * empties it; taps pass the DealDetail to the ActionCallback, and long presses save the row index
 * in position.
 */
package com.example.adgselfservice.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.DealDetail;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.utils.StringUtils;

import java.util.ArrayList;

public class DealDetailCompactAdapter extends RecyclerView.Adapter<DealDetailCompactAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference after set, so clear empties that list as well.
     */
    private ArrayList<DealDetail> details = new ArrayList<>();
    private final ActionCallback callback;
    private int position;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_text;
        TextView amount_text;
        TextView quantity_text;
        ImageView product_image;
        RelativeLayout content_layout;

        ViewHolder(View itemView) {
            super(itemView);
            name_text = itemView.findViewById(R.id.name_text);
            amount_text = itemView.findViewById(R.id.amount_text);
            quantity_text = itemView.findViewById(R.id.quantity_text);
            product_image = itemView.findViewById(R.id.product_image);
            content_layout = itemView.findViewById(R.id.content_layout);
        }
    }

    public interface ActionCallback {
        void onEdit(DealDetail item);
    }

    public DealDetailCompactAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deal_detail_compact, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The row is resolved at tap time, keeping recycled holders in step with their current
        // item.
        view.setOnClickListener(v -> callback.onEdit(details.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DealDetail item = details.get(position);

        // A free value of 1 shows "Gratis"; any other value shows "$" followed by the formatted
        // detail price.
        String amount = item.free == 1 ? "Gratis" : "$" + StringUtils.DecimalFormat(item.detail_deal_price);

        holder.quantity_text.setText(StringUtils.DecimalWithoutZeros(item.detail_deal_quantity));
        holder.name_text.setText(item.getProductName());
        holder.amount_text.setText(amount);

        // Setting the image in both branches stops a recycled row from keeping an old picture;
        // empty strings get the placeholder drawable, and others are decoded as base64.
        if (!item.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(item.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_32);
        }

        // Returning false keeps the long press unconsumed, so default long-press handling still
        // runs after the index is saved.
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    public DealDetail get(int position) {
        return details.get(position);
    }

    public void set(ArrayList<DealDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // The size is read before clearing so notifyItemRangeRemoved reports every row that was
        // shown.
        int size = details.size();
        details.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
