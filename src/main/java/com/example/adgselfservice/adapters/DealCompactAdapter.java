/*
 * Shows a searchable list of deals in compact rows with description, product name, quantity
 * message, expiry and image. set stores the complete list, getFilter narrows it by reference or
 * description into filteredDeals, and every bind, tap, get and count reads that narrowed list.
 * Taps hand the Deal under the row to the ActionCallback, and a long press saves the row's index
 * in position.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.DealDetail;
import com.example.adgselfservice.repositories.ImageRepository;

import java.util.ArrayList;

public class DealCompactAdapter extends RecyclerView.Adapter<DealCompactAdapter.ViewHolder> implements Filterable, DealDetailCompactAdapter.ActionCallback {

    /**
     * Unfiltered list that every search runs against.
     */
    private ArrayList<Deal> deals = new ArrayList<>();
    /**
     * List on screen; it is the same object as deals after set and is replaced by a new list when
     * a non-empty query is published.
     */
    private ArrayList<Deal> filteredDeals = new ArrayList<>();
    private final ActionCallback callback;
    /**
     * Index of the last long-pressed row; 0 until one happens.
     */
    private int position;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView description_text;
        TextView product_name_text;
        TextView deal_quantity_text;
        TextView expiration_text;

        ImageView product_image;

        ViewHolder(View itemView) {
            super(itemView);
            description_text = itemView.findViewById(R.id.description_text);
            product_name_text = itemView.findViewById(R.id.product_name_text);
            deal_quantity_text = itemView.findViewById(R.id.deal_quantity_text);
            expiration_text = itemView.findViewById(R.id.expiration_text);
            product_image = itemView.findViewById(R.id.product_image);
        }
    }

    public interface ActionCallback {
        void onEdit(Deal item);
    }

    public DealCompactAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deal_compact, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The tapped row's position is resolved at click time and looked up in the filtered list,
        // so it matches what is displayed.
        view.setOnClickListener(v -> callback.onEdit(filteredDeals.get(viewHolder.getAdapterPosition())));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Deal item = filteredDeals.get(position);

        holder.description_text.setText(item.getDescription());
        holder.product_name_text.setText(item.getProductName());
        holder.deal_quantity_text.setText(item.getQuantityMessage());
        holder.expiration_text.setText(item.getExpirationMessage());

        // Setting the image in both branches keeps recycled rows from showing another deal's
        // picture; an empty string shows the placeholder, and anything else is decoded as base64.
        if (!item.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(item.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_128);
        }

        // Returning false lets the long press continue to the view's default handling, such as a
        // context menu.
        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return filteredDeals != null ? filteredDeals.size() : 0;
    }

    public Deal get(int position) {
        return filteredDeals.get(position);
    }

    public void set(ArrayList<Deal> deals) {
        this.deals = deals;
        // Because one list is shared, clear empties the list the caller passed here until a filter
        // swaps in another.
        this.filteredDeals = deals;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // The old size is kept so the removal notice covers every row that was on screen.
        int size = filteredDeals.size();
        filteredDeals.clear();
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
                // Matching ignores case because query and fields are lowered; an empty query
                // yields the full list object itself.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Deal> matches;
                if (charString.isEmpty()) {
                    matches = deals;
                } else {
                    ArrayList<Deal> filteredList = new ArrayList<>();
                    for (Deal deal : deals) {

                        // Only reference and description are searched; a deal with reference
                        // "ARZ-1KG" matches the query "1kg" because both sides are lowered.
                        if (deal.product_reference.toLowerCase().contains(charString)
                                ||  deal.description.toLowerCase().contains(charString)) {

                            filteredList.add(deal);
                        }
                    }

                    matches = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                return filterResults;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only here, on the main thread, is the shown list replaced.
                filteredDeals = (ArrayList<Deal>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Required by DealDetailCompactAdapter.ActionCallback; this adapter creates no detail lists of
     * its own.
     */
    @Override
    public void onEdit(DealDetail item) {

    }
}
