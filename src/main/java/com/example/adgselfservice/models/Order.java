/*
 * Stores sales orders in the local orders table and pairs each one with its OrderDetail lines. An
 * order and its lines are linked only by equal order_id values; read() uses them to attach lines,
 * and write relies on them when it saves the lines after the order. readAll and read(offset,
 * limit) return orders with details left null, so getItemsCount gives 0 for them. Save failures
 * are caught and printed per order rather than thrown.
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

@Table(name = "orders")
public class Order extends Model implements Serializable {
    @Expose
    @Column(name = "order_id")
    public int order_id;

    @Expose
    @Column(name = "company_id")
    public String company_id;

    @Expose
    @Column(name = "order_code")
    public String order_code;

    @Expose
    @Column(name = "order_reference")
    public int order_reference;

    @Expose
    @Column(name = "order_type")
    public int order_type;

    @Expose
    @Column(name = "order_type_name")
    public String order_type_name;

    @Expose
    @Column(name = "customer_code")
    public String customer_code;

    @Expose
    @Column(name = "cost_center_code")
    public String cost_center_code;

    @Expose
    @Column(name = "seller_code")
    public String seller_code;

    @Expose
    @Column(name = "order_date")
    public String order_date;

    @Expose
    @Column(name = "order_date_time")
    public String order_date_time;

    @Expose
    @Column(name = "order_date_finish")
    public String order_date_finish;

    @Expose
    @Column(name = "order_note")
    public String order_note;

    @Expose
    @Column(name = "order_latitud")
    public String order_latitud;

    @Expose
    @Column(name = "order_longitud")
    public String order_longitud;

    @Expose
    @Column(name = "order_amount")
    public double order_amount;

    @Expose
    @Column(name = "order_taxed_amount")
    public double order_taxed_amount;

    @Expose
    @Column(name = "order_tax_amount")
    public double order_tax_amount;

    @Expose
    @Column(name = "order_discount_percent")
    public double order_discount_percent;

    @Expose
    @Column(name = "order_discount_amount")
    public double order_discount_amount;

    @Expose
    @Column(name = "order_gross_amount")
    public double order_gross_amount;

    @Expose
    @Column(name = "status")
    public int status;

    @Expose
    @Column(name = "confirmed")
    public int confirmed;

    @Expose
    @Column(name = "download_date")
    public String download_date;

    @Expose
    @Column(name = "details_count")
    public int details_count;

    @Expose
    @Column(name = "date_sent")
    public String date_sent;

    @Expose
    @Column(name = "order_created_at")
    public String order_created_at;

    /**
     * Not a column; only read() fills it, and write saves it to order_details.
     */
    @Expose
    public ArrayList<OrderDetail> details;

    public Order() {
        super();
    }

    /**
     * Orders come back without their details.
     */
    public static ArrayList<Order> readAll() {
        @SuppressWarnings("unchecked")
        List<Order> result = new Select().from(Order.class).execute();
        return (ArrayList<Order>) result;
    }

    /**
     * Skips offset rows and returns at most limit; details stay null.
     */
    public static ArrayList<Order> read(int offset, int limit) {
        @SuppressWarnings("unchecked")
        List<Order> result = new Select().from(Order.class).offset(offset).limit(limit).execute();
        return (ArrayList<Order>) result;
    }

    /**
     * Attaches the OrderDetail rows with this order's order_id.
     */
    public static Order read() {
        // Takes the first row the query returns; when the table is empty it returns null and runs
        // no detail query.
        Order item = new Select().from(Order.class).executeSingle();
        if (item != null) {
            item.details = (ArrayList<OrderDetail>) new Select().from(OrderDetail.class).where("order_id = ?", item.order_id).execute();
        }
        return item;
    }

    /**
     * Each order's write catches its own exception, so a failing order is printed and the next one
     * is still saved; null or empty lists do nothing.
     */
    public static void write(ArrayList<Order> list) {
        try {
            if (list != null && !list.isEmpty()) {
                for (Order item : list) {
                    write(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the order row before its details; the details keep whatever order_id they carry, which
     * must equal this order's order_id for read() to find them again.
     */
    public static void write(Order item) {
        if (item != null) {
            try {
                item.save();
                if (item.details != null && !item.details.isEmpty()) {
                    OrderDetail.write(item.details);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes only rows of the orders table; OrderDetail.deleteAll clears the order_details rows.
     */
    public static void deleteAll() {
        new Delete().from(Order.class).execute();
    }

    /**
     * Deletes by the local Id, not by order_id.
     */
    public static void delete(Order item) {
        new Delete().from(Order.class).where("Id = ?", item.getId()).execute();
    }

    /**
     * Sums order_item_quantity over the details as a double: lines of 2 and 3.5 give 5.5, and null
     * or empty details give 0.
     */
    public double getItemsCount() {
        double count = 0;
        if (details != null && !details.isEmpty()) {
            for (OrderDetail item : details) {
                count += item.order_item_quantity;
            }
        }
        return count;
    }
}
