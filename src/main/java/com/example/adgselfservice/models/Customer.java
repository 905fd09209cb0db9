/*
 * Stores customer records in the customers table, with location, pricing, credit and route
 * columns, and offers static helpers to read, save, delete and partly update them through
 * ActiveAndroid. Reads return rows without a filter. Writes save one row at a time and print
 * exceptions instead of throwing them. update changes only the name and address of an existing
 * row.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "customers")
public class Customer extends Model implements Serializable {
    @Column(name = "customer_id") @Expose
    public int customer_id;

    @Column(name = "country_id") @Expose
    public int country_id;

    @Column(name = "province_id") @Expose
    public int province_id;

    @Column(name = "city_id") @Expose
    public int city_id;

    @Column(name = "sector_id") @Expose
    public int sector_id;

    @Column(name = "customer_code") @Expose
    public String customer_code;

    @Column(name = "customer_name") @Expose
    public String customer_name;

    @Column(name = "customer_rnc") @Expose
    public String customer_rnc;

    @Column(name = "customer_owner_or_contact") @Expose
    public String customer_owner_or_contact;

    @Column(name = "customer_address") @Expose
    public String customer_address;

    @Column(name = "customer_email") @Expose
    public String customer_email;

    @Column(name = "customer_phone") @Expose
    public String customer_phone;

    @Column(name = "type_price_id") @Expose
    public int type_price_id;

    @Column(name = "discount_id") @Expose
    public int discount_id;

    @Column(name = "status") @Expose
    public int status;

    /**
     * Latitude and longitude are stored as text, so any numeric use needs parsing by the caller.
     */
    @Column(name = "customer_latitude") @Expose
    public String customer_latitude;

    @Column(name = "customer_longitude") @Expose
    public String customer_longitude;

    @Column(name = "area_code") @Expose
    public String area_code;

    @Column(name = "customer_percent_discount") @Expose
    public double customer_percent_discount;

    @Column(name = "customer_balance") @Expose
    public double customer_balance;

    @Column(name = "closed_credit") @Expose
    public int closed_credit;

    @Column(name = "allow_check") @Expose
    public int allow_check;

    @Column(name = "allow_futuristic_check") @Expose
    public int allow_futuristic_check;

    @Column(name = "customer_credit_limited") @Expose
    public double customer_credit_limited;

    @Column(name = "type_account_receivable_id") @Expose
    public int type_account_receivable_id;

    @Column(name = "customer_ncf_type") @Expose
    public String customer_ncf_type;

    @Column(name = "company_id") @Expose
    public String company_id;

    @Column(name = "seller_code") @Expose
    public String seller_code;

    @Column(name = "collector_code") @Expose
    public String collector_code;

    @Column(name = "customer_last_date_of_purchase") @Expose
    public String customer_last_date_of_purchase;

    @Column(name = "day_id") @Expose
    public int day_id;

    @Column(name = "route_code") @Expose
    public String route_code;

    @Column(name = "route_order") @Expose
    public int route_order;

    @Column(name = "visit_day_name") @Expose
    public String visit_day_name;

    /**
     * Returns every customer with no ordering or filter; the cast relies on the result being an
     * ArrayList.
     */
    public static ArrayList<Customer> readAll() {
        List<Customer> data = new Select()
                .from(Customer.class)
                .execute();

        return (ArrayList<Customer>) data;
    }

    /**
     * Returns the first row the query yields, or null when there is none.
     */
    public static Customer read() {
        return new Select()
                .from(Customer.class)
                .executeSingle();
    }

    public static void write(ArrayList<Customer> dataRows) {
        try {
            if (dataRows != null && !dataRows.isEmpty()) {
                for (Customer dataRow : dataRows) {
                    // Rows are saved independently; the per-row try block lets the loop go on
                    // after a failure.
                    Customer.write(dataRow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(Customer dataRow) {
        try {
            if (dataRow != null) {
                // save inserts when the model has no Id yet and otherwise writes every column of
                // that row.
                dataRow.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        new Delete().from(Customer.class).execute();
    }

    public static void delete(Customer dataRow) {
        // Deletes by ActiveAndroid Id; customer_id and customer_code are not consulted.
        new Delete().from(Customer.class).where("Id = ?", dataRow.getId()).execute();
    }

    /**
     * Writes only customer_name and customer_address to the row whose Id matches dataRow. Other
     * fields changed on dataRow are not stored; write saves the full row.
     */
    public static void update(Customer dataRow) {
        new Update(Customer.class)
                .set("customer_name = ?, customer_address = ?", dataRow.customer_name, dataRow.customer_address)
                .where("Id = ?", dataRow.getId())
                .execute();
    }
}
