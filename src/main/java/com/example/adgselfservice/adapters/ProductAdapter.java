/*
 * Lists products with price, discount, image and a favorite toggle, and can be searched by text.
 * It keeps a full list and a shown list, which are often the same object. addList(), add() and
 * remove() check that identity, so a product is never added to or removed from one shared list
 * twice. A favorite tap goes through FavoriteRepository.setFavorite. When that finishes, either
 * runnableSync runs or the product's flag flips in place and its row is redrawn.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.FavoriteRepository;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> implements Filterable {

    private final ActionCallback callback;
    /**
     * Optional. When it is null, the adapter updates the favorite flag and the row itself.
     */
    private final Runnable runnableSync;
    /**
     * Passed unchanged to FavoriteRepository.setFavorite on each favorite tap.
     */
    private final String TAG;

    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<Product> filteredProducts = new ArrayList<>();

    /**
     * Adapter position of the last long-pressed row; it stays 0 until the first long press.
     */
    private int position;

    public interface ActionCallback {
        void onEdit(Product product);
    }

    public ProductAdapter(ActionCallback callback, String TAG, Runnable runnableSync){
        this.callback = callback;
        this.TAG = TAG;
        this.runnableSync = runnableSync;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        view.setOnClickListener(v -> {
            // A holder can have no adapter position, for example while its row is being removed;
            // taps then do nothing.
            if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                callback.onEdit(filteredProducts.get(viewHolder.getAdapterPosition()));
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = filteredProducts.get(position);

        // The price field used comes from the user's price_to_use_in_orders setting. The setting
        // is read on every bind, so a changed setting shows once rows are rebound.
        String price = "$"+StringUtils.DecimalWithoutZeros(product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));
        String reference = "Ref: "+product.product_reference.trim();
        String discount = StringUtils.DecimalWithoutZeros(product.product_discount) + "% descuento";

        holder.name_text.setText(product.getProductName());
        holder.description_text.setText(product.long_description.trim());
        holder.reference_text.setText(reference);
        holder.unit_text.setText(product.getUnitName());
        holder.category_text.setText(product.getCategoryName());
        holder.brand_text.setText(product.getBrandName());
        holder.discount_text.setText(discount);

        holder.price_text.setText(price);

        // A blank description or brand is hidden rather than left as an empty line.
        holder.description_text.setVisibility(product.long_description.trim().isEmpty() ? View.GONE : View.VISIBLE);
        holder.brand_text.setVisibility(product.getBrandName().isEmpty() ? View.GONE : View.VISIBLE);

        // The badge shows only for a positive discount: 0 hides it, and 15 shows "15% descuento".
        holder.discount_layout.setVisibility(product.product_discount > 0 ? View.VISIBLE : View.GONE);

        // The image is a base64 string decoded on every bind. An empty string shows the
        // placeholder drawable.
        if (!product.image.isEmpty()){
            holder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(product.image));
        }else{
            holder.product_image.setImageResource(R.drawable.empty_box_bg_128);
        }

        // A favorite value of 0 shows the outlined heart; any other value shows the filled one.
        holder.favoriteBtn.setImageResource(product.favorite == 0 ? R.drawable.ic_favorite_red_outlined_24 : R.drawable.ic_favorite_red_filled_24);

        // Captures this product and the bind-time position. Without runnableSync, the flag flips 0
        // to 1 or any other value to 0, and that row is redrawn.
        holder.favoriteBtn.setOnClickListener(view -> FavoriteRepository.setFavorite(product, () -> {
            if (runnableSync != null){
                runnableSync.run();
            }else{
                product.favorite = product.favorite == 0 ? 1 : 0;
                notifyItemChanged(position);
            }
        }, TAG));

        // Set again on every bind. Returning false leaves the long press unconsumed for other
        // handlers.
        holder.itemView.setOnLongClickListener(v -> {

            setPosition(holder.getAdapterPosition());

            return false;
        });
    }

    @Override
    public int getItemCount() {
        return filteredProducts != null ? filteredProducts.size() : 0;
    }

    public Product get(int position){
        return filteredProducts.get(position);
    }

    /**
     * Keeps the caller's list by reference for both fields.
     */
    public void set(ArrayList<Product> items){
        this.products = items;
        this.filteredProducts = items;
        notifyDataSetChanged();
    }

    public void addList(ArrayList<Product> products){
        // Shown row count before the append.
        int count = getItemCount();
        this.products.addAll(products);
        // both fields may point to the same list after set() or an empty filter
        if (this.filteredProducts != this.products) {
            this.filteredProducts.addAll(products);
        }
        // The range comes from how much the shown list grew. For example, 10 shown plus 5 added
        // notifies (10, 5). While a filter shows its own list, the new products are appended to it
        // without matching.
        notifyItemRangeInserted(count, filteredProducts.size() - count);
    }

    /**
     * Appends to the full list and, while a filter shows a list of its own, to that one too, so the
     * new row is the last shown one.
     */
    public void add(Product product){
        products.add(product);
        if (this.filteredProducts != this.products) {
            this.filteredProducts.add(product);
        }
        // The new product is the last shown row, so its index is the count minus one.
        notifyItemInserted(getItemCount()-1);
    }

    /**
     * Removes the product shown at that position, from the filtered list and from the full one.
     */
    public void remove(int position){
        // Removes by index from the shown list. From the full list it removes by equals() on the
        // same object.
        Product product = filteredProducts.remove(position);
        if (this.filteredProducts != this.products) {
            this.products.remove(product);
        }
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void clear(){
        int count = filteredProducts.size();
        // When the shown list is the full list, this empties both.
        filteredProducts.clear();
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
                ArrayList<Product> result;

                // An empty query reuses the full list itself, so the two fields share one list
                // again.
                if (charString.isEmpty()) {
                    result = products;
                } else {
                    ArrayList<Product> filteredList = new ArrayList<>();
                    for (Product product : products) {
                        // Case-insensitive substring match on any of five text fields; each must
                        // be non-null.
                        if (      product.product_reference.toLowerCase().contains(charString)
                                || product.product_code.toLowerCase().contains(charString)
                                || product.product_name.toLowerCase().contains(charString)
                                || product.product_use.toLowerCase().contains(charString)
                                || product.product_second_reference.toLowerCase().contains(charString)
                        ) {
                            filteredList.add(product);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList of products.
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up each view once per inflated row, so binding needs no further searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_text,reference_text,unit_text,description_text,category_text,brand_text,price_text,discount_text;
        ImageView product_image;
        MaterialCardView materialCardView;
        MaterialCardView discount_layout;
        ImageButton favoriteBtn;

        ViewHolder(View itemView) {
            super(itemView);

            name_text = itemView.findViewById(R.id.name_text);
            reference_text = itemView.findViewById(R.id.reference_text);
            unit_text = itemView.findViewById(R.id.unit_text);
            category_text = itemView.findViewById(R.id.category_text);
            brand_text = itemView.findViewById(R.id.brand_text);
            discount_text = itemView.findViewById(R.id.discount_text);
            price_text = itemView.findViewById(R.id.price_text);
            product_image = itemView.findViewById(R.id.product_image);
            description_text = itemView.findViewById(R.id.description_text);
            favoriteBtn = itemView.findViewById(R.id.favoriteBtn);
            discount_layout = itemView.findViewById(R.id.discount_layout);

            materialCardView = itemView.findViewById(R.id.materialCardView);
        }

    }
}
