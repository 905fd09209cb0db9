/*
 * Shows a filterable list of categories, each with its name, its image and a background colour
 * from Repository that reflects its is_selected flag. A click passes both the adapter position and
 * the category to the ActionCallback, and a long click stores the position. Callers can keep a
 * selected position through getSelectedPosition and setSelectedPosition. Filtering on
 * classification code and name replaces filteredCategories, while categories keeps the full list.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Category;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.repositories.Repository;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> implements Filterable {

    private ArrayList<Category> categories = new ArrayList<>();
    private ArrayList<Category> filteredCategories = new ArrayList<>();

    private final ActionCallback callback;
    /**
     * position is set by long clicks. selectedPosition is only stored and returned; this adapter
     * never reads it itself.
     */
    private int position, selectedPosition;

    public interface ActionCallback {
        void onEdit(int position, Category category);
    }

    public CategoryAdapter(ActionCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Both values are read at click time from the filtered list, so the position counts
        // filtered rows, not rows of the full list.
        view.setOnClickListener(v -> callback.onEdit(viewHolder.getAdapterPosition(), filteredCategories.get(viewHolder.getAdapterPosition())));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, int position) {
        Category category = filteredCategories.get(position);

        holder.name_text.setText(category.getCategoryName());

        // An empty image string shows the placeholder drawable; image must be non-null.
        if (!category.image.isEmpty()) {
            holder.category_image.setImageBitmap(ImageRepository.base64ToBitmap(category.image));
        } else {
            holder.category_image.setImageResource(R.drawable.empty_box_bg_64);
        }

        // The colour depends only on is_selected at bind time, so a change to the flag shows only
        // after the row is rebound.
        holder.category_layout.setBackgroundColor((category.is_selected) ? Repository.getColorControlHighlight() : Repository.getColorControlNormal());

        holder.itemView.setOnLongClickListener(v -> {
            setPosition(holder.getAdapterPosition());
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when set was given null.
        return (filteredCategories != null) ? filteredCategories.size() : 0;
    }

    public Category get(int position) {
        return filteredCategories.get(position);
    }

    public void set(ArrayList<Category> categories) {
        this.categories = categories;
        this.filteredCategories = categories;
        notifyDataSetChanged();
    }

    public void clear() {
        int size = this.filteredCategories.size();
        this.filteredCategories.clear();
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
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Category> matches;
                if (charString.isEmpty()) {
                    // performFiltering runs off the main thread, so only publishResults assigns the
                    // result, on the main thread.
                    matches = categories;
                } else {
                    ArrayList<Category> filteredList = new ArrayList<>();
                    for (Category category : categories) {
                        // Matches on classification_code and classification_name, not on the text
                        // from getCategoryName.
                        if (category.classification_code.toLowerCase().contains(charString) ||
                                category.classification_name.toLowerCase().contains(charString)) {
                            filteredList.add(category);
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
                // Unchecked cast of the list built in performFiltering.
                filteredCategories = (ArrayList<Category>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public void unselectCategories() {
        // Walks the full list, not the filtered one, so hidden categories are cleared too. It
        // sends no change notification, so callers must trigger a rebind before the row colours
        // update.
        for(Category category : categories) {
            if (category.is_selected) {
                category.is_selected = false;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_text;
        ImageView category_image;
        RelativeLayout category_layout;

        ViewHolder(View itemView) {
            super(itemView);
            name_text = itemView.findViewById(R.id.name_text);
            category_image = itemView.findViewById(R.id.category_image);

            category_layout = itemView.findViewById(R.id.category_layout);
        }

    }
}
