/*
 * Lists products with a footer row below the last product; the footer holds a button that runs
 * runnableLoadMore. Positions 0 to size-1 are products, and position size is the footer. A search
 * is remembered in query when its results are published. When add() appends more products during a
 * search, it runs the filter again so only matches are shown. Any exception while binding a row is
 * caught and printed.
 */
package com.example.adgselfservice.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adgselfservice.R;
import com.example.adgselfservice.models.Product;
import com.example.adgselfservice.repositories.ImageRepository;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class ProductAdapterOld extends RecyclerView.Adapter<ProductAdapterOld.ViewHolder> implements Filterable {

    private final ActionCallback callback;
    /**
     * Run by the footer's button. It may be null, in which case the button does nothing.
     */
    private final Runnable runnableLoadMore;

    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<Product> filteredProducts = new ArrayList<>();

    private int position;
    /**
     * Last published search text; an empty value means no search is active. Only publishResults
     * sets it.
     */
    private CharSequence query = "";
    /**
     * View type of the footer. Product rows use the default type from super.getItemViewType, which
     * is 0.
     */
    private static final int FOOTER_VIEW = 1;

    public interface ActionCallback {
        void onEdit(Product product);
    }

    public ProductAdapterOld(ActionCallback callback, Runnable runnableLoadMore){
        this.callback = callback;
        this.runnableLoadMore = runnableLoadMore;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer row gets no click listener, so tapping it outside the button never reaches
        // onEdit.
        if (viewType == FOOTER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer, parent, false);
            return new FooterViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product, parent, false);
        NormalViewHolder normalViewHolder = new NormalViewHolder(view);

        view.setOnClickListener(v -> {
            // Taps on a holder without an adapter position, such as a row being removed, are
            // ignored.
            if (normalViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                callback.onEdit(filteredProducts.get(normalViewHolder.getAdapterPosition()));
            }
        });

        return normalViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An exception thrown here is printed, and the row keeps whatever it had bound up to that
        // point.
        try {
            // The footer skips product binding but still gets the long-press listener below.
            if (holder instanceof NormalViewHolder){
                Product product = filteredProducts.get(position);

                // The price field used comes from the user's price_to_use_in_orders setting, read
                // on every bind.
                String price = "$"+StringUtils.DecimalWithoutZeros(product.getPriceToUseInOrders(UserRepository.getSetting().price_to_use_in_orders));
                String reference = "Ref: "+product.product_reference.trim();

                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

                normalViewHolder.bindView(position);
                normalViewHolder.name_text.setText(product.getProductName());
                normalViewHolder.description_text.setText(product.long_description.trim());
                normalViewHolder.reference_text.setText(reference);
                normalViewHolder.unit_text.setText(product.getUnitName());
                normalViewHolder.category_text.setText(product.getCategoryName());
                normalViewHolder.brand_text.setText(product.getBrandName());
                normalViewHolder.price_text.setText(price);

                // The image is a base64 string decoded on every bind. An empty string shows the
                // placeholder drawable.
                if (!product.image.isEmpty()){
                    normalViewHolder.product_image.setImageBitmap(ImageRepository.base64ToBitmap(product.image));
                }else{
                    normalViewHolder.product_image.setImageResource(R.drawable.empty_box_bg_128);
                }
            }

            // Attached to every row, including the footer. A long press on the footer stores the
            // footer's position, which equals the product count.
            holder.itemView.setOnLongClickListener(v -> {

                setPosition(holder.getAdapterPosition());

                return false;
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the footer: 0 products give 1 row, and 20 give 21. Only a null
        // list gives 0.
        if (filteredProducts == null) {
            return 0;
        } else if (filteredProducts.size() == 0) {
            return 1;
        } else {
            return filteredProducts.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position){
        // With 20 products, position 20 is the footer.
        if (position == filteredProducts.size()){
            return FOOTER_VIEW;
        }

        return super.getItemViewType(position);
    }

    public Product get(int position){
        return filteredProducts.get(position);
    }

    /**
     * Empties both lists and removes the product rows. The footer then sits alone at position 0.
     */
    public void clear(){
        int count = filteredProducts.size();
        products.clear();
        filteredProducts.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Keeps the caller's list by reference for both fields.
     */
    public void set(ArrayList<Product> products){
        this.products = products;
        this.filteredProducts = products;
        notifyDataSetChanged();
    }

    /**
     * count is the number of products before appending, so the new rows go in at that index, above
     * the footer.
     */
    public void add(ArrayList<Product> products){
        int count = filteredProducts.size();
        this.products.addAll(products);
        // both fields may point to the same list after set() or an empty filter; while a search is
        // typed, it runs again over the grown list instead, so only its matches are shown
        if (this.filteredProducts != this.products && query.length() == 0) {
            this.filteredProducts.addAll(products);
        }
        // For example, 20 shown plus 10 added with no search notifies (20, 10). During a search
        // the shown list is not appended to, so the range is empty and the refilter below redraws
        // the list.
        notifyItemRangeInserted(count, filteredProducts.size() - count);
        if (query.length() > 0) {
            // The filter runs asynchronously. Its publishResults replaces the shown list and
            // redraws every row.
            getFilter().filter(query);
        }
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
                                || product.product_use.toLowerCase().contains(charString)
                                || product.product_second_reference.toLowerCase().contains(charString)
                                || product.product_name.toLowerCase().contains(charString)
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
                // Saved so that add() knows a search is active and can rerun it after loading more
                // products.
                query = charSequence;
                filteredProducts = (ArrayList<Product>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Common type so onCreateViewHolder can return either a product row or the footer. bindView
     * receives the row's position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(int position){}
    }

    /**
     * Its button listener is set once here, in the constructor, rather than on each bind.
     */
    public class FooterViewHolder extends ViewHolder {
        MaterialButton btnLoad;

        public FooterViewHolder(View itemView){
            super(itemView);

            btnLoad = itemView.findViewById(R.id.btnLoad);
            btnLoad.setOnClickListener(v -> {
                if (runnableLoadMore != null){
                    runnableLoadMore.run();
                }
            });
        }
    }

    /**
     * Looks up each product view once per inflated row.
     */
    public class NormalViewHolder extends ViewHolder {
        TextView name_text,reference_text,unit_text,description_text,category_text,brand_text,price_text;
        ImageView product_image;
        MaterialCardView materialCardView;

        public NormalViewHolder(View itemView) {
            super(itemView);

            name_text = itemView.findViewById(R.id.name_text);
            reference_text = itemView.findViewById(R.id.reference_text);
            unit_text = itemView.findViewById(R.id.unit_text);
            category_text = itemView.findViewById(R.id.category_text);
            brand_text = itemView.findViewById(R.id.brand_text);
            price_text = itemView.findViewById(R.id.price_text);
            product_image = itemView.findViewById(R.id.product_image);
            description_text = itemView.findViewById(R.id.description_text);

            materialCardView = itemView.findViewById(R.id.materialCardView);
        }

    }

}
