/*
 * Stores carts in the carts table through ActiveAndroid and builds each cart together with its
 * items and their deal details. read loads the first cart and fills items by cart_id through
 * CartItem.readAll, which in turn attaches the deal details. write saves the cart row and then
 * hands its items to CartItem.write, which saves their deal details. The items list has no column,
 * so it lives only in memory and in Gson output, and readAll leaves it unset.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "carts")
public class Cart extends Model implements Serializable {
    @Column(name = "cart_id") @Expose
    public int cart_id;

    @Column(name = "user_id") @Expose
    public int user_id;

    @Column(name = "discount_percent") @Expose
    public int discount_percent;

    @Column(name = "discount_amount") @Expose
    public double discount_amount;

    @Column(name = "gross_amount") @Expose
    public double gross_amount;

    @Column(name = "tax_amount") @Expose
    public double tax_amount;

    @Column(name = "tax_amount_without_discount") @Expose
    public double tax_amount_without_discount;

    @Column(name = "total_amount_without_discount") @Expose
    public double total_amount_without_discount;

    @Column(name = "total_amount") @Expose
    public double total_amount;

    @Column(name = "item_count") @Expose
    public int item_count;

    @Column(name = "note") @Expose
    public String note;

    @Column(name = "confirmed") @Expose
    public int confirmed;

    @Column(name = "active") @Expose
    public int active;

    @Expose
    public ArrayList<CartItem> items;

    /**
     * Returns every stored cart. The cast succeeds only if the query result is an ArrayList.
     */
    public static ArrayList<Cart> readAll() {
        List<Cart> data = new Select()
                .from(Cart.class)
                .execute();

        return (ArrayList<Cart>) data;
    }

    /**
     * Returns the first cart row, or null when the query yields none; only a non-null cart gets
     * its items loaded.
     */
    public static Cart read() {
        Cart dataRow = new Select()
                .from(Cart.class)
                .executeSingle();

        if(dataRow != null){
            dataRow.items = CartItem.readAll(dataRow.cart_id);
        }
        return dataRow;
    }

    public static void write(ArrayList<Cart> dataRows) {
        try {
            if (dataRows != null && !dataRows.isEmpty()) {
                for (Cart dataRow : dataRows) {
                    // The single-row write catches its own exceptions, so a failing row is skipped
                    // and the loop goes on.
                    Cart.write(dataRow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the cart first and then its items, and prints and swallows any exception, so callers
     * are not told of a failed save. Items must already carry the matching cart_id, since nothing
     * here sets it.
     */
    public static void write(Cart dataRow) {
        try {
            if (dataRow != null) {
                dataRow.save();
                if(dataRow.items != null && !dataRow.items.isEmpty()){
                    CartItem.write(dataRow.items);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        new Delete().from(Cart.class).execute();
    }

    public static void delete(Cart dataRow) {
        // Matches the ActiveAndroid row Id, not cart_id; the cart's item rows are left in place.
        new Delete().from(Cart.class).where("Id = ?", dataRow.getId()).execute();
    }

    /**
     * Sums item_quantity over the in-memory items and does not read the item_count column. For
     * quantities 2 and 1.5 it returns 3.5, and null or empty items give 0.
     */
    public double getItemsCount() {
        double itemCount = 0;
        if(items != null && !items.isEmpty()){
            for (CartItem item : items) {
                itemCount += item.item_quantity;
            }
        }
        return itemCount;
    }
}
