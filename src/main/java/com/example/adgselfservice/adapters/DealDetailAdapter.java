/*
 * Shows the items of a deal, each row with quantity, product name, trimmed reference, unit, price
 * or free label, and image. set replaces the list as a whole and clear empties it; taps send the
 * DealDetail under the row to the ActionCallback, and long presses store its index in position.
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

public class DealDetailAdapter extends RecyclerView.Adapter<DealDetailAdapter.ViewHolder> {

    /**
     * Held by reference after set, so clear empties the caller's list too.
     */
    private ArrayList<DealDetail> details = new ArrayList<>();
    private final ActionCallback callback;
    /**
     * Index of the last long-pressed row; 0 until a long press.
     */
    private int position;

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

    public interface ActionCallback {
        void onEdit(DealDetail item);
    }

    public DealDetailAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deal_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is read when tapped, so recycled holders report the detail they currently
        // show.
        view.setOnClickListener(v -> callback.onEdit(details.get(viewHolder.getAdapterPosition())));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DealDetail item = details.get(position);

        String reference = "Ref: " + item.product_reference.trim();
        // A free value of 1 shows "Gratis" instead of a price; any other value shows "$" followed
        // by the formatted detail price.
        String amount = item.free == 1 ? "Gratis" : "$" + StringUtils.DecimalFormat(item.detail_deal_price);

        holder.quantity_text.setText(StringUtils.DecimalWithoutZeros(item.detail_deal_quantity));
        holder.name_text.setText(item.getProductName());
        holder.reference_text.setText(reference);
        holder.unit_text.setText(item.getUnitName());
        holder.amount_text.setText(amount);

        // Both branches set the image so a recycled row drops the previous picture; an empty
        // string means no image and gets the placeholder drawable, others are decoded as base64.
        if (!item.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(item.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_64);
        }

        // Returning false keeps the long press unconsumed, so default handling such as a context
        // menu follows.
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
        // The count is taken first so the removal notice covers all rows that were shown.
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
