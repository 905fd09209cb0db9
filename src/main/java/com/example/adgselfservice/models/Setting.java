/*
 * Holds the stored settings row that steers ordering and display choices, such as which price tier
 * Product and UnitDetail use for orders. Rows are saved one at a time and read back either all
 * together or as the first row alone.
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

@Table(name = "settings")
public class Setting extends Model implements Serializable {
    @Expose
    @Column(name = "company_id")
    public String company_id;

    @Expose
    @Column(name = "max_amount_by_credit_limited")
    public int max_amount_by_credit_limited;

    @Expose
    @Column(name = "not_sell_to_customers_with_expired_invoices")
    public int not_sell_to_customers_with_expired_invoices;

    /**
     * Values 1 to 4 select the first to fourth price; any other value makes the pricing code use
     * the fourth price.
     */
    @Expose
    @Column(name = "price_to_use_in_orders")
    public int price_to_use_in_orders;

    @Expose
    @Column(name = "setting_id")
    public int setting_id;

    @Expose
    @Column(name = "show_existence")
    public int show_existence;

    @Expose
    @Column(name = "url_category_images")
    public String url_category_images;

    @Expose
    @Column(name = "url_product_images")
    public String url_product_images;

    @Expose
    @Column(name = "show_product_existence")
    public int show_product_existence;

    @Expose
    @Column(name = "show_product_without_existence")
    public int show_product_without_existence;

    @Expose
    @Column(name = "control_existence_orders")
    public int control_existence_orders;

    @Expose
    @Column(name = "default_order_type")
    public int default_order_type;

    public Setting() {
        super();
    }

    public static ArrayList<Setting> readAll() {
        List<Setting> settings = new Select().from(Setting.class).execute();
        return (ArrayList<Setting>) settings;
    }

    /**
     * Returns the first row or null when the table is empty; there is no company filter, so with
     * several rows the one chosen depends on query order.
     */
    public static Setting read() {
        return new Select().from(Setting.class).executeSingle();
    }

    /**
     * A failed save is caught inside write(Setting), so the loop goes on with the remaining rows.
     */
    public static void write(ArrayList<Setting> settings) {
        try {
            if (settings != null && !settings.isEmpty()) {
                for (Setting setting : settings) {
                    write(setting);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Save errors are printed and not reported to the caller.
     */
    public static void write(Setting setting) {
        if (setting != null) {
            try {
                setting.save();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void deleteAll() {
        new Delete().from(Setting.class).execute();
    }

    /**
     * Deletes by the framework's row Id, not by setting_id.
     */
    public static void delete(Setting setting) {
        new Delete().from(Setting.class).where("Id = ?", setting.getId()).execute();
    }
}
