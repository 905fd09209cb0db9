/*
 * Stores cart lines in cart_items and loads or saves each line together with its deal details.
 * readAll selects one cart's lines by cart_id and attaches deal details by cart_item_id. The two
 * product lookups return a bare row with deal_details unset. write saves the line row first, then
 * passes deal_details to CartItemDealDetail.write, and prints and swallows any exception. The two
 * getters format names in title case for display.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.example.adgselfservice.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "cart_items")
public class CartItem extends Model implements Serializable {
    @Column(name = "cart_item_id")
    @Expose
    public int cart_item_id;

    @Column(name = "cart_id")
    @Expose
    public int cart_id;

    @Column(name = "product_code")
    @Expose
    public String product_code;

    @Column(name = "product_reference")
    @Expose
    public String product_reference;

    @Column(name = "product_name")
    @Expose
    public String product_name;

    @Column(name = "item_quantity")
    @Expose
    public double item_quantity;

    @Column(name = "unit_id")
    @Expose
    public int unit_id;

    @Column(name = "unit_name")
    @Expose
    public String unit_name;

    @Column(name = "unit_factor")
    @Expose
    public double unit_factor;

    @Column(name = "warehouse_code")
    @Expose
    public String warehouse_code;

    @Column(name = "list_price")
    @Expose
    public double list_price;

    @Column(name = "gross_price")
    @Expose
    public double gross_price;

    @Column(name = "item_price")
    @Expose
    public double item_price;

    @Column(name = "discount_percent")
    @Expose
    public double discount_percent;

    @Column(name = "discount_amount")
    @Expose
    public double discount_amount;

    @Column(name = "gross_amount")
    @Expose
    public double gross_amount;

    @Column(name = "tax_format")
    @Expose
    public String tax_format;

    @Column(name = "tax_percent")
    @Expose
    public double tax_percent;

    @Column(name = "tax_amount")
    @Expose
    public double tax_amount;

    @Column(name = "tax_amount_without_discount")
    @Expose
    public double tax_amount_without_discount;

    @Column(name = "item_amount_without_discount")
    @Expose
    public double item_amount_without_discount;

    @Column(name = "item_discount_amount")
    @Expose
    public double item_discount_amount;

    @Column(name = "item_tax_amount_without_discount")
    @Expose
    public double item_tax_amount_without_discount;

    @Column(name = "item_tax_amount")
    @Expose
    public double item_tax_amount;

    @Column(name = "item_amount")
    @Expose
    public double item_amount;

    @Column(name = "deal")
    @Expose
    public int deal;

    @Column(name = "deal_id")
    @Expose
    public int deal_id;

    @Column(name = "deal_quantity")
    @Expose
    public double deal_quantity;

    @Column(name = "deal_apply_for_discount")
    @Expose
    public int deal_apply_for_discount;

    @Column(name = "image")
    @Expose
    public String image;

    /**
     * Has no column, so readAll rebuilds it from cart_item_deal_details and it otherwise exists
     * only in memory and in Gson output.
     */
    @Expose
    public ArrayList<CartItemDealDetail> deal_details;

    public static ArrayList<CartItem> readAll(int cart_id) {
        List<CartItem> data = new Select()
                .from(CartItem.class)
                .where("cart_id = ?", cart_id)
                .execute();

        // A null result skips the loop and is returned as null. Each line triggers one more query
        // for its deal details, so N lines cost N+1 queries.
        if(data != null){
            for (CartItem cartItem : data) {
                cartItem.deal_details = CartItemDealDetail.readAll(cartItem.cart_item_id);
            }
        }

        return (ArrayList<CartItem>) data;
    }

    /**
     * Matches on product code and unit only, so when several rows share them, such as the same
     * product under different deal_id values, executeSingle returns just the first. Returns null
     * when none match; product must be non-null.
     */
    public static CartItem read(Product product, int unitId) {
        return new Select()
                .from(CartItem.class)
                .where("product_code = ? AND unit_id = ?", product.product_code, unitId)
                .executeSingle();
    }

    /**
     * Adding deal_id tells apart rows for the same product and unit under different deals.
     */
    public static CartItem read(String productCode, int unitId, int dealId) {
        return new Select()
                .from(CartItem.class)
                .where("product_code = ? AND unit_id = ? AND deal_id = ?", productCode, unitId, dealId)
                .executeSingle();
    }

    public static void write(ArrayList<CartItem> dataRows) {
        try {
            if (dataRows != null && !dataRows.isEmpty()) {
                for (CartItem dataRow : dataRows) {
                    // The single-row write has its own try block, so one failing row does not stop
                    // the rest.
                    CartItem.write(dataRow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(CartItem dataRow) {
        try {
            if (dataRow != null) {
                dataRow.save();

                // Deal details are saved after the line row. They must already carry this line's
                // cart_item_id, since it is not copied here.
                if(dataRow.deal_details != null && !dataRow.deal_details.isEmpty()){
                    CartItemDealDetail.write(dataRow.deal_details);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        new Delete().from(CartItem.class).execute();
    }

    /**
     * Deletes by the ActiveAndroid Id; this line's deal detail rows stay in their table.
     */
    public static void delete(CartItem dataRow) {
        new Delete()
                .from(CartItem.class)
                .where("Id = ?", dataRow.getId())
                .execute();
    }

    /**
     * Trims product_name before title-casing it; product_name must be non-null, or trim throws.
     */
    public String getProductName() {
        return StringUtils.convertToTitleCase(product_name.trim());
    }

    public String getUnitName() {
        return StringUtils.convertToTitleCase(unit_name.trim());
    }
}
