/*
 * Stores order lines in the local order_details table, with read, write and delete helpers like
 * those of the other models here. A line belongs to an order only through a matching order_id
 * value, and Order.write saves lines through the list write below. The reads here return lines of
 * all orders without filtering by order_id; Order.read() runs its own filtered query. The name
 * getters trim and title-case for display.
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

@Table(name = "order_details")
public class OrderDetail extends Model implements Serializable {
    @Expose
    @Column(name = "order_id")
    public int order_id;

    @Expose
    @Column(name = "company_id")
    public String company_id;

    @Expose
    @Column(name = "deal_id")
    public int deal_id;

    @Expose
    @Column(name = "order_item_date")
    public String order_item_date;

    @Expose
    @Column(name = "order_item_created_at")
    public String order_item_created_at;

    @Expose
    @Column(name = "order_item_date_finish")
    public String order_item_date_finish;

    @Expose
    @Column(name = "quantity_equivalent")
    public double quantity_equivalent;

    @Expose
    @Column(name = "order_item_quantity")
    public double order_item_quantity;

    @Expose
    @Column(name = "order_item_quantity_box")
    public double order_item_quantity_box;

    @Expose
    @Column(name = "order_item_quantity_unit")
    public double order_item_quantity_unit;

    @Expose
    @Column(name = "product_code")
    public String product_code;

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
    @Column(name = "warehouse_code")
    public String warehouse_code;

    @Expose
    @Column(name = "cost_center_code")
    public String cost_center_code;

    @Expose
    @Column(name = "order_item_list_price")
    public double order_item_list_price;

    @Expose
    @Column(name = "order_item_sale_price")
    public double order_item_sale_price;

    @Expose
    @Column(name = "order_item_amount")
    public double order_item_amount;

    @Expose
    @Column(name = "order_item_tax_amount")
    public double order_item_tax_amount;

    @Expose
    @Column(name = "order_item_tax_percent")
    public double order_item_tax_percent;

    @Expose
    @Column(name = "order_item_tax_format")
    public String order_item_tax_format;

    @Expose
    @Column(name = "order_item_discount_amount")
    public double order_item_discount_amount;

    @Expose
    @Column(name = "order_item_discount_percent")
    public double order_item_discount_percent;

    @Expose
    @Column(name = "status")
    public int status;

    @Expose
    @Column(name = "image")
    public String image;

    public OrderDetail() {
        super();
    }

    /**
     * Returns the lines of every order together.
     */
    public static ArrayList<OrderDetail> readAll() {
        @SuppressWarnings("unchecked")
        List<OrderDetail> result = new Select().from(OrderDetail.class).execute();
        return (ArrayList<OrderDetail>) result;
    }

    /**
     * Pages over all lines regardless of order, skipping offset rows and returning at most limit.
     */
    public static ArrayList<OrderDetail> read(int offset, int limit) {
        @SuppressWarnings("unchecked")
        List<OrderDetail> result = new Select().from(OrderDetail.class).offset(offset).limit(limit).execute();
        return (ArrayList<OrderDetail>) result;
    }

    /**
     * Returns the first row of the table, or null when it is empty; the row is not tied to any
     * particular order.
     */
    public static OrderDetail read() {
        return new Select().from(OrderDetail.class).executeSingle();
    }

    /**
     * Order.write calls this; each item catches its own save failure, so later lines are still
     * saved.
     */
    public static void write(ArrayList<OrderDetail> list) {
        try {
            if (list != null && !list.isEmpty()) {
                for (OrderDetail item : list) {
                    write(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips null items; a failed save is printed, not thrown.
     */
    public static void write(OrderDetail item) {
        if (item != null) {
            try {
                item.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the lines of every order.
     */
    public static void deleteAll() {
        new Delete().from(OrderDetail.class).execute();
    }

    /**
     * Deletes by the local Id.
     */
    public static void delete(OrderDetail item) {
        new Delete().from(OrderDetail.class).where("Id = ?", item.getId()).execute();
    }

    /**
     * Both getters trim first, so product_name and unit_name must be non-null.
     */
    public String getProductName() {
        return StringUtils.convertToTitleCase(product_name.trim());
    }

    public String getUnitName() {
        return StringUtils.convertToTitleCase(unit_name.trim());
    }
}
