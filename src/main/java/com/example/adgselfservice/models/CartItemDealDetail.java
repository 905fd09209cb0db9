/*
 * Stores the per-deal breakdown of a cart line in cart_item_deal_details, linked to its line by
 * cart_item_id and to its cart by cart_id. CartItem.readAll calls readAll for each line, and
 * CartItem.write calls write for each line's details, so these rows are read and saved as children
 * of a line. Unlike its parent classes it holds no nested list, so a write ends with one save per
 * row.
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

@Table(name = "cart_item_deal_details")
public class CartItemDealDetail extends Model implements Serializable {
    @Column(name = "cart_item_deal_detail_id")
    @Expose
    public int cart_item_deal_detail_id;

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

    @Column(name = "image")
    @Expose
    public String image;

    @Column(name = "deal_id")
    @Expose
    public int deal_id;

    @Column(name = "detail_deal_quantity")
    @Expose
    public double detail_deal_quantity;

    @Column(name = "free")
    @Expose
    public int free;

    /**
     * Filters on cart_item_id alone, so every row carrying that line id is returned whatever its
     * cart_id.
     */
    public static ArrayList<CartItemDealDetail> readAll(int cart_item_id) {
        List<CartItemDealDetail> data = new Select()
                .from(CartItemDealDetail.class)
                .where("cart_item_id = ?", cart_item_id)
                .execute();

        // The cast relies on the query result being an ArrayList.
        return (ArrayList<CartItemDealDetail>) data;
    }

    public static void write(ArrayList<CartItemDealDetail> dataRows) {
        try {
            if (dataRows != null && !dataRows.isEmpty()) {
                for (CartItemDealDetail dataRow : dataRows) {
                    // Each row is saved under its own try block in the single-row write, so one
                    // failure does not halt the loop.
                    CartItemDealDetail.write(dataRow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(CartItemDealDetail dataRow) {
        try {
            if (dataRow != null) {
                // ActiveAndroid's save inserts when the model has no Id yet and otherwise updates
                // that row, so writing a detail that was already loaded overwrites it in place.
                dataRow.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        new Delete().from(CartItemDealDetail.class).execute();
    }

    public static void delete(CartItemDealDetail dataRow) {
        // Removes one row by its ActiveAndroid Id, whereas deleteAll empties the whole table for
        // every cart.
        new Delete().from(CartItemDealDetail.class).where("Id = ?", dataRow.getId()).execute();
    }

    /**
     * Both getters trim before title-casing, so product_name and unit_name must be non-null.
     */
    public String getProductName() {
        return StringUtils.convertToTitleCase(product_name.trim());
    }

    public String getUnitName() {
        return StringUtils.convertToTitleCase(unit_name.trim());
    }
}
