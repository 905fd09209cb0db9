/*
 * Holds an alternative selling unit for a product, with its own four prices and a unit_factor that
 * Product uses to scale quantity offers. Rows are linked to a product by company_id and trimmed
 * product_reference, not by a foreign key. Product.read loads them behind a base unit it builds
 * itself and marks one of them as selected.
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

@Table(name = "unit_details")
public class UnitDetail extends Model implements Serializable {
    /**
     * Has no Column annotation, so the flag lives only in memory and Product.read(String, int)
     * sets it again on each load.
     */
    @Expose
    public boolean is_selected;

    @Column(name = "company_id")
    @Expose
    public String company_id;

    @Column(name = "default_purchases_unit")
    @Expose
    public int default_purchases_unit;

    @Column(name = "default_sales_unit")
    @Expose
    public int default_sales_unit;

    @Column(name = "product_reference")
    @Expose
    public String product_reference;

    @Column(name = "unit_add_subtract")
    @Expose
    public String unit_add_subtract;

    /**
     * Product divides offer thresholds by this value and multiplies offer prices by it; with 0, a
     * positive threshold becomes infinite, so that tier never applies.
     */
    @Column(name = "unit_factor")
    @Expose
    public double unit_factor;

    @Column(name = "unit_first_price")
    @Expose
    public double unit_first_price;

    @Column(name = "unit_fourth_price")
    @Expose
    public double unit_fourth_price;

    @Column(name = "unit_id")
    @Expose
    public int unit_id;

    @Column(name = "unit_name")
    @Expose
    public String unit_name;

    @Column(name = "unit_second_price")
    @Expose
    public double unit_second_price;

    @Column(name = "unit_third_price")
    @Expose
    public double unit_third_price;

    public UnitDetail() {
        super();
    }

    /**
     * Trims both the stored and the given reference so padding still matches;
     * product.product_reference must be non-null.
     */
    public static ArrayList<UnitDetail> read(Product product) {
        List<UnitDetail> unitDetails = new Select().from(UnitDetail.class).where("company_id = ? AND TRIM(product_reference) = ?", product.company_id, product.product_reference.trim()).execute();
        return (ArrayList<UnitDetail>) unitDetails;
    }

    /**
     * Adds unit_id to the match and returns the first row found, or null.
     */
    public static UnitDetail read(String company_id, String product_reference, int unit_id) {
        return new Select().from(UnitDetail.class).where("company_id = ? AND TRIM(product_reference) = ? AND unit_id = ?", company_id, product_reference.trim(), unit_id).executeSingle();
    }

    /**
     * A failed save is caught inside write(UnitDetail), so the remaining units are still written.
     */
    public static void write(ArrayList<UnitDetail> unitDetails) {
        try {
            if (unitDetails != null && !unitDetails.isEmpty()) {
                for (UnitDetail unitDetail : unitDetails) {
                    write(unitDetail);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void write(UnitDetail unitDetail) {
        if (unitDetail != null) {
            try {
                unitDetail.save();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void deleteAll() {
        new Delete().from(UnitDetail.class).execute();
    }

    public static void delete(UnitDetail unitDetail) {
        new Delete().from(UnitDetail.class).where("Id = ?", unitDetail.getId()).execute();
    }

    /**
     * Picks this unit's price in the same way as Product.getPriceToUseInOrders: tiers 1 to 4
     * select a price, and any other value gives the fourth price.
     */
    public double getOrderPrice(int price_to_use_in_orders) {
        double price = unit_fourth_price;
        if (price_to_use_in_orders == 1) {
            price = unit_first_price;
        } else if (price_to_use_in_orders == 2) {
            price = unit_second_price;
        } else if (price_to_use_in_orders == 3) {
            price = unit_third_price;
        } else if (price_to_use_in_orders == 4) {
            price = unit_fourth_price;
        }
        return price;
    }

    public String getUnitName() {
        return StringUtils.convertToTitleCase(unit_name.trim());
    }
}
