/*
 * Shows UnitDetail entries as cards with the unit name and order price, outlines the ones flagged
 * as selected, and filters them by unit name. The source list and the displayed list are the same
 * object after set() or an empty query, and a fresh subset while a query matches. A tap passes
 * both the displayed index and the unit to ActionCallback.onEdit, and a long press stores the
 * index for getPosition(). Selection lives in each unit's is_selected flag, which unselectUnits()
 * clears. selectedUnit and selectedPosition are only stored and returned for the caller.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.UnitDetail;
import com.example.adgselfservice.repositories.Repository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class UnitAdapter extends RecyclerView.Adapter<UnitAdapter.ViewHolder> implements Filterable {
    private ArrayList<UnitDetail> units = new ArrayList<>();
    private ArrayList<UnitDetail> filteredUnits = new ArrayList<>();
    private final ActionCallback callback;
    private int position;
    /**
     * Set and read only through its accessors; the adapter never updates it, or selectedPosition,
     * from clicks.
     */
    private UnitDetail selectedUnit;
    private int selectedPosition;

    public UnitAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public UnitAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_unit, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The position is read at tap time and passed along, so onEdit gets the displayed index
        // together with the unit at that index.
        view.setOnClickListener(v -> callback.onEdit(viewHolder.getAdapterPosition(), filteredUnits.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UnitAdapter.ViewHolder holder, int position) {
        UnitDetail unit = filteredUnits.get(position);
        // Uses the unit's own getOrderPrice, with the price setting read from UserRepository on
        // every bind.
        String price = "$" + StringUtils.DecimalWithoutZeros(unit.getOrderPrice(UserRepository.getSetting().price_to_use_in_orders));

        holder.unit_name_text.setText(unit.getUnitName());
        holder.price_text.setText(price);

        // Selected units get the yellow_800 stroke and all others card_stroke_color. The colours
        // are resolved through the activity held by Repository, on every bind.
        holder.materialCardView.setStrokeColor(unit.is_selected ? Repository.getActivity().getColor(R.color.yellow_800) : Repository.getActivity().getColor(R.color.card_stroke_color));

        holder.itemView.setOnLongClickListener(view -> {
            // The stored index refers to the displayed list. Returning false leaves the long click
            // unconsumed.
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // Null only if set() was given null.
        return filteredUnits != null ? filteredUnits.size() : 0;
    }

    public UnitDetail get(int position) {
        return filteredUnits.get(position);
    }

    public void set(ArrayList<UnitDetail> units) {
        // Both fields keep the caller's list object itself, not a copy.
        this.units = units;
        this.filteredUnits = units;
        notifyDataSetChanged();
    }

    public void clear() {
        // The size is read before clearing to form the removal range, e.g. (0, 4) for 4 units.
        // This empties the source list too when both fields share one list.
        int count = filteredUnits.size();
        filteredUnits.clear();
        notifyItemRangeRemoved(0, count);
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
                String charString = charSequence.toString().toLowerCase();
                ArrayList<UnitDetail> matches;
                if (charString.isEmpty()) {
                    // An empty query publishes the source list itself, so both fields share one
                    // object again.
                    matches = units;
                } else {
                    ArrayList<UnitDetail> filteredList = new ArrayList<>();

                    for (UnitDetail unit : units) {
                        // String.valueOf turns a null name into "null" instead of throwing. Only
                        // the name is searched.
                        if (String.valueOf(unit.unit_name).toLowerCase().contains(charString)) {
                            filteredList.add(unit);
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
                // Swaps in the filter's result on the main thread and redraws every row.
                filteredUnits = (ArrayList<UnitDetail>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void unselectUnits() {
        // Clears the flag on every unit in the source list, including units hidden by a filter. No
        // change is notified, so stroke colours on screen update only when the rows are next
        // bound.
        for (UnitDetail unit : units) {
            if (unit.is_selected) {
                unit.is_selected = false;
            }
        }
    }

    public UnitDetail getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(UnitDetail selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface ActionCallback {
        /**
         * position is the index in the displayed list at the moment of the tap.
         */
        void onEdit(int position, UnitDetail item);
    }

    /**
     * Finds the unit card's name, price and card views once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView unit_name_text, price_text;
        MaterialCardView materialCardView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            unit_name_text = itemView.findViewById(R.id.unit_name_text);
            price_text = itemView.findViewById(R.id.price_text);
            materialCardView = itemView.findViewById(R.id.materialCardView);
        }
    }
}
