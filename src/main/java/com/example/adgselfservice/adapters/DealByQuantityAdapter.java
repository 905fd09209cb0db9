/*
 * Lists the quantity tiers of a deal, each with a title and price message, and outlines the
 * selected tier's card in a highlight colour. changeSelectionByQuantity takes a purchase quantity,
 * clears every is_selected flag, marks the tier that quantity falls into and records it in
 * selected and selectedPosition. Taps pass both the row index and the tier to the ActionCallback;
 * long presses store the index in position.
 */
package com.example.adgselfservice.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.DealByQuantity;
import com.example.adgselfservice.repositories.Repository;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class DealByQuantityAdapter extends RecyclerView.Adapter<DealByQuantityAdapter.ViewHolder> {

    /**
     * Selection lives on the items' is_selected flags, so it is shared with whoever passed this
     * list to set.
     */
    private ArrayList<DealByQuantity> deals = new ArrayList<>();
    private final ActionCallback callback;
    private int position;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView deal_title;
        TextView price_text;
        MaterialCardView materialCardView;

        ViewHolder(View itemView) {
            super(itemView);
            deal_title = itemView.findViewById(R.id.deal_title);
            price_text = itemView.findViewById(R.id.price_text);
            materialCardView = itemView.findViewById(R.id.materialCardView);
        }
    }

    public interface ActionCallback {
        void onEdit(int index, DealByQuantity item);
    }

    public DealByQuantityAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_deal_by_quantity, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is read at tap time, so a recycled holder reports its current row.
        view.setOnClickListener(v -> callback.onEdit(viewHolder.getAdapterPosition(), deals.get(viewHolder.getAdapterPosition())));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DealByQuantity item = deals.get(position);

        holder.deal_title.setText(item.getTitle());
        holder.price_text.setText(item.getPriceMessage());
        // The stroke colour is set on every bind, in both cases, so a recycled card never keeps an
        // old highlight.
        holder.materialCardView.setStrokeColor(
                item.is_selected
                        ? Repository.getActivity().getColor(R.color.yellow_800)
                        : Repository.getActivity().getColor(R.color.card_stroke_color)
        );

        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return deals != null ? deals.size() : 0;
    }

    public DealByQuantity get(int position) {
        return deals.get(position);
    }

    public void set(ArrayList<DealByQuantity> deals) {
        this.deals = deals;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        int size = deals.size();
        deals.clear();
        notifyItemRangeRemoved(0, size);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only clears the flags and does not notify; callers refresh the view themselves, as
     * changeSelectionByQuantity does.
     */
    public void unselectAll() {
        for (DealByQuantity deal : deals) {
            if (deal.is_selected) {
                deal.is_selected = false;
            }
        }
    }

    /**
     * Last tier chosen by changeSelectionByQuantity or setSelected; unselectAll does not clear it.
     */
    private DealByQuantity selected;

    public DealByQuantity getSelected() {
        return selected;
    }

    public void setSelected(DealByQuantity selected) {
        this.selected = selected;
    }

    private int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * An empty list does nothing. Otherwise tiers are read in list order, and index x is picked
     * when its quantity is at most the input and the next tier's is above it, or when x is last.
     * With tiers 6, 12, 24: input 15 picks index 1, input 30 picks index 2, and input 3 picks
     * none, leaving all unselected while selected and selectedPosition keep their earlier values.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void changeSelectionByQuantity(double quantity) {
        if (!deals.isEmpty()) {
            unselectAll();
            // Refreshing here shows the cleared state even when no tier matches.
            notifyDataSetChanged();

            for (int x = 0; x < deals.size(); x++) {
                if (quantity >= deals.get(x).getQuantity()) {
                    // The last tier has no upper bound, so any quantity at or above it selects it.
                    if (x + 1 >= deals.size()) {
                        deals.get(x).is_selected = true;
                        setSelected(deals.get(x));
                        setSelectedPosition(x);
                        notifyDataSetChanged();
                        break;
                    } else {
                        if (quantity < deals.get(x + 1).getQuantity()) {
                            deals.get(x).is_selected = true;
                            setSelected(deals.get(x));
                            setSelectedPosition(x);
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }
}
