/*
 * Stores the item lines of deals in the local deal_details table and formats them for display.
 * Rows are grouped only by the deal_id column: readAll(int) selects them by that value, and Deal's
 * read methods and write call readAll and the list write here. Single writes catch and print their
 * own exceptions, so a batch write goes on past a failing row.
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

@Table(name = "deal_details")
public class DealDetail extends Model implements Serializable {
    @Expose
    @Column(name = "deal_id")
    public int deal_id;

    @Expose
    @Column(name = "company_id")
    public String company_id;

    @Expose
    @Column(name = "product_reference")
    public String product_reference;

    @Expose
    @Column(name = "product_name")
    public String product_name;

    @Expose
    @Column(name = "product_code")
    public String product_code;

    @Expose
    @Column(name = "unit_id")
    public int unit_id;

    @Expose
    @Column(name = "unit_name")
    public String unit_name;

    @Expose
    @Column(name = "unit_factor")
    public double unit_factor;

    @Expose
    @Column(name = "warehouse_code")
    public String warehouse_code;

    @Expose
    @Column(name = "detail_deal_quantity")
    public double detail_deal_quantity;

    @Expose
    @Column(name = "detail_deal_price")
    public double detail_deal_price;

    @Expose
    @Column(name = "image")
    public String image;

    @Expose
    @Column(name = "free")
    public int free;

    /**
     * Returns the rows whose deal_id column matches, which is the deal's deal_id value and not its
     * local Id.
     */
    public static ArrayList<DealDetail> readAll(int deal_id) {
        @SuppressWarnings("unchecked")
        List<DealDetail> result = new Select().from(DealDetail.class).where("deal_id = ?", deal_id).execute();
        return (ArrayList<DealDetail>) result;
    }

    /**
     * Null or empty lists are ignored; each item is saved through the single write, which catches
     * its own failure.
     */
    public static void write(ArrayList<DealDetail> list) {
        try {
            if (list != null && !list.isEmpty()) {
                for (DealDetail item : list) {
                    write(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(DealDetail item) {
        if (item != null) {
            try {
                item.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the lines of every deal at once; Deal.deleteAll does not call this.
     */
    public static void deleteAll() {
        new Delete().from(DealDetail.class).execute();
    }

    /**
     * Deletes by the local Id that save assigned.
     */
    public static void delete(DealDetail item) {
        new Delete().from(DealDetail.class).where("Id = ?", item.getId()).execute();
    }

    /**
     * Builds a line such as "[q UND] Leche [$p] c/u", where q and p are the DecimalWithoutZeros
     * forms of quantity and price; unit_name and product_name are used untrimmed here, unlike in
     * the getters below.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        text.append("[").append(StringUtils.DecimalWithoutZeros(detail_deal_quantity)).append(" ")
                .append(unit_name).append("] ").append(product_name);
        // Only the value 1 marks a free line; any other value shows the price.
        if (free == 1) {
            text.append(" [Gratis]");
        } else {
            text.append(" [$").append(StringUtils.DecimalWithoutZeros(detail_deal_price)).append("] c/u");
        }
        return text.toString();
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
