/*
 * Stores promotional deals in the local "deals" table through ActiveAndroid and builds Spanish
 * display strings from them. A Deal row and its DealDetail rows are linked only by equal deal_id
 * values: write saves the deal and then its details, and the read methods attach details again
 * through DealDetail.readAll with that deal_id. Only read(int) also loads the related Product and
 * UnitDetail, so product and unit_detail stay null after the other reads, and readAll leaves
 * details null too. The text helpers trim string columns and then title-case or lower-case them,
 * so they expect those columns to be non-null.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.example.adgselfservice.utils.DateTimeUtils;
import com.example.adgselfservice.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "deals")
public class Deal extends Model implements Serializable {
    @Expose
    @Column(name = "deal_id")
    public int deal_id;

    @Expose
    @Column(name = "description")
    public String description;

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
    @Column(name = "unit_id")
    public int unit_id;

    @Expose
    @Column(name = "unit_name")
    public String unit_name;

    @Expose
    @Column(name = "header_deal_quantity")
    public double header_deal_quantity;

    @Expose
    @Column(name = "used_quantity")
    public double used_quantity;

    @Expose
    @Column(name = "header_deal_start_date")
    public String header_deal_start_date;

    @Expose
    @Column(name = "header_deal_end_date")
    public String header_deal_end_date;

    @Expose
    @Column(name = "image")
    public String image;

    @Expose
    @Column(name = "status")
    public int status;

    @Expose
    @Column(name = "bonus_classification")
    public int bonus_classification;

    @Expose
    @Column(name = "header_deal_type")
    public int header_deal_type;

    @Expose
    @Column(name = "apply_for_discount")
    public int apply_for_discount;

    @Expose
    @Column(name = "header_deal_limit")
    public double header_deal_limit;

    /**
     * Not a column, so it is not stored in the deals table; the read methods other than readAll
     * fill it from deal_details, and write saves it row by row.
     */
    @Expose
    public ArrayList<DealDetail> details;

    /**
     * Not stored with the deal; only read(int) fills this and unit_detail, matching by company_id
     * and product_reference, plus unit_id for the unit.
     */
    @Expose
    public Product product;

    @Expose
    public UnitDetail unit_detail;

    public Deal() {
        super();
    }

    /**
     * Returns every stored deal with details, product and unit_detail unset, so call
     * getDetailsText only on deals loaded by the other read methods.
     */
    public static ArrayList<Deal> readAll() {
        @SuppressWarnings("unchecked")
        List<Deal> result = new Select().from(Deal.class).execute();
        return (ArrayList<Deal>) result;
    }

    /**
     * Loads the first row the query returns, or null when the table is empty, and attaches that
     * deal's details by deal_id.
     */
    public static Deal read() {
        Deal item = new Select().from(Deal.class).executeSingle();
        if (item != null) {
            item.details = DealDetail.readAll(item.deal_id);
        }
        return item;
    }

    /**
     * Pages through deals by skipping offset rows and returning at most limit, each with its
     * details attached; the emptiness check only skips the loop, and an empty page is returned as
     * it came.
     */
    public static ArrayList<Deal> read(int offset, int limit) {
        @SuppressWarnings("unchecked")
        List<Deal> deals = new Select().from(Deal.class).offset(offset).limit(limit).execute();
        if (deals != null && !deals.isEmpty()) {
            for (Deal item : deals) {
                item.details = DealDetail.readAll(item.deal_id);
            }
        }
        return (ArrayList<Deal>) deals;
    }

    /**
     * Looks up by the deal_id column rather than the local Id and returns null when no row has
     * that value; a found deal gets its details, product and unit attached.
     */
    public static Deal read(int deal_id) {
        Deal item = new Select().from(Deal.class).where("deal_id = ?", deal_id).executeSingle();
        if (item != null) {
            item.details = DealDetail.readAll(item.deal_id);
            item.product = Product.read(item.company_id, item.product_reference);
            item.unit_detail = UnitDetail.read(item.company_id, item.product_reference, item.unit_id);
        }
        return item;
    }

    /**
     * Saves each deal in turn; because the single-item write catches its own exceptions, one
     * failing deal is printed and the rest are still written. Null or empty input does nothing.
     */
    public static void write(ArrayList<Deal> deals) {
        try {
            if (deals != null && !deals.isEmpty()) {
                for (Deal item : deals) {
                    write(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the deal first and then its details; the details are stored as given and are tied to
     * the deal only through their own deal_id, which this method does not set.
     */
    public static void write(Deal item) {
        if (item != null) {
            try {
                item.save();
                if (item.details != null && !item.details.isEmpty()) {
                    DealDetail.write(item.details);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes only rows of the deals table; deal_details rows remain.
     */
    public static void deleteAll() {
        new Delete().from(Deal.class).execute();
    }

    /**
     * Deletes by the local Id that save assigned, not by deal_id.
     */
    public static void delete(Deal item) {
        new Delete().from(Deal.class).where("Id = ?", item.getId()).execute();
    }

    /**
     * Builds text such as "Por la compra de q caja", where q is header_deal_quantity in its
     * DecimalWithoutZeros form and the unit name is trimmed and lower-cased; unit_name must be
     * non-null.
     */
    public String getQuantityMessage() {
        return "Por la compra de " + StringUtils.DecimalWithoutZeros(header_deal_quantity) +
                " " + unit_name.trim().toLowerCase();
    }

    /**
     * Passes header_deal_end_date exactly as stored to DateTimeUtils.toPrettyDate and wraps the
     * result in a sentence.
     */
    public String getExpirationMessage() {
        return "Válido hasta el " + DateTimeUtils.toPrettyDate(header_deal_end_date) + ".";
    }

    /**
     * Puts each detail's getText on its own line with a newline before it, so a non-empty result
     * starts with a newline and an empty list gives an empty string; details must not be null.
     */
    public String getDetailsText() {
        StringBuilder text = new StringBuilder();
        for (DealDetail item : details) {
            text.append("\n").append(item.getText());
        }
        return text.toString();
    }

    /**
     * These three getters trim before title-casing, so description, unit_name and product_name
     * must be non-null.
     */
    public String getDescription() {
        return StringUtils.convertToTitleCase(description.trim());
    }

    public String getUnitName() {
        return StringUtils.convertToTitleCase(unit_name.trim());
    }

    public String getProductName() {
        return StringUtils.convertToTitleCase(product_name.trim());
    }
}
