/*
 * Shows a searchable list of deals, each row with name, reference, unit, description, purchase
 * quantity, expiry and image, and optionally a nested list of the deal's details. set stores the
 * complete list, and getFilter narrows it into filteredDeals, which is the list every bind, tap,
 * get and count reads. Taps hand the Deal under the row to the ActionCallback; a long press saves
 * that row's index in position for later use through getPosition and get.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Deal;
import com.example.adgselfservice.models.DealDetail;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.utils.StringUtils;

import java.util.ArrayList;

public class DealAdapter extends RecyclerView.Adapter<DealAdapter.ViewHolder> implements Filterable, DealDetailCompactAdapter.ActionCallback {

    /**
     * Complete list from the last set call; every search runs against this list, not the narrowed
     * one.
     */
    private ArrayList<Deal> deals = new ArrayList<>();
    /**
     * List actually shown; after set it is the same object as deals, and publishing a non-empty
     * query replaces it with a new list.
     */
    private ArrayList<Deal> filteredDeals = new ArrayList<>();
    private final ActionCallback callback;
    /**
     * Fixed at construction; when true each row shows its nested detail list, otherwise that list
     * is hidden.
     */
    private final boolean showDetails;
    /**
     * Index of the last long-pressed row; 0 until a long press happens.
     */
    private int position;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView product_name_text;
        TextView reference_text;
        TextView unit_text;
        TextView description_text;
        TextView deal_quantity_text;
        TextView expiration_text;
        ImageView product_image;
        RecyclerView details_recyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            product_name_text = itemView.findViewById(R.id.product_name_text);
            reference_text = itemView.findViewById(R.id.reference_text);
            unit_text = itemView.findViewById(R.id.unit_text);
            description_text = itemView.findViewById(R.id.description_text);
            deal_quantity_text = itemView.findViewById(R.id.deal_quantity_text);
            expiration_text = itemView.findViewById(R.id.expiration_text);
            product_image = itemView.findViewById(R.id.product_image);
            details_recyclerView = itemView.findViewById(R.id.details_recyclerView);
        }
    }

    public interface ActionCallback {
        void onEdit(Deal item);
    }

    public DealAdapter(ActionCallback callback, boolean showDetails) {
        this.callback = callback;
        this.showDetails = showDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deal, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The listener is attached once per holder and reads the position only when tapped, so a
        // recycled holder reports the deal it currently shows in the filtered list.
        view.setOnClickListener(v -> callback.onEdit(filteredDeals.get(viewHolder.getAdapterPosition())));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Deal item = filteredDeals.get(position);

        String reference = "Ref: " + item.product_reference.trim();
        String deal_quantity = "Por la compra de " + StringUtils.DecimalWithoutZeros(item.header_deal_quantity);

        holder.product_name_text.setText(item.getProductName());
        holder.reference_text.setText(reference);
        holder.unit_text.setText(item.getUnitName());
        holder.description_text.setText(item.getDescription());
        holder.deal_quantity_text.setText(deal_quantity);
        holder.expiration_text.setText(item.getExpirationMessage());

        // Both branches set the image so a recycled row never keeps the previous deal's picture; a
        // non-empty string is decoded as base64, an empty one gets the placeholder.
        if (!item.image.isEmpty()) {
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(item.image));
        } else {
            holder.product_image.setImageResource(R.drawable.empty_box_bg_128);
        }

        // A new inner adapter and layout manager are built on every bind, with this adapter as the
        // click callback for the detail rows.
        if (showDetails) {
            DealDetailCompactAdapter adapter = new DealDetailCompactAdapter(this);
            holder.details_recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            holder.details_recyclerView.setHasFixedSize(true);
            holder.details_recyclerView.setAdapter(adapter);
            adapter.set(item.details);
            holder.details_recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.details_recyclerView.setVisibility(View.GONE);
        }

        // Returning false leaves the long press unconsumed, so the view's own long-press handling,
        // such as a context menu, still runs after the index is saved.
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
        // Both fields share one list, so clear empties the caller's list until a filter publishes
        // a new one.
        this.filteredDeals = deals;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        // The size is taken before clearing because notifyItemRangeRemoved needs the count of rows
        // that were shown.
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
                // Lower-casing both query and fields makes matching case-insensitive; an empty
                // query returns the full list object itself rather than a copy.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Deal> matches;
                if (charString.isEmpty()) {
                    matches = deals;
                } else {
                    ArrayList<Deal> filteredList = new ArrayList<>();
                    for (Deal deal : deals) {

                        // A deal matches when the query is a substring of its reference, name or
                        // description; a deal named "Rice 1kg" matches the query "RICE" because
                        // both sides are lowered first.
                        if (deal.product_reference.toLowerCase().contains(charString)
                                ||  deal.product_name.toLowerCase().contains(charString)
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
     * Receives taps from the nested detail lists built in onBindViewHolder.
     */
    @Override
    public void onEdit(DealDetail item) {

    }
}
