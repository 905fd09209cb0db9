/*
 * Stores a customer's pending invoices in the local pending_invoices table and builds a display
 * code for each. Rows stand alone with no child records: write saves them one at a time, catching
 * and printing errors per row, and the reads return all rows or one page of them. deleteAll
 * empties the table.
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

@Table(name = "pending_invoices")
public class PendingInvoice extends Model implements Serializable {
    @Expose
    @Column(name = "company_id")
    public String company_id;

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
    @Column(name = "invoice_code")
    public String invoice_code;

    @Expose
    @Column(name = "payment_code")
    public String payment_code;

    @Expose
    @Column(name = "invoice_date")
    public String invoice_date;

    @Expose
    @Column(name = "invoice_expiration_date")
    public String invoice_expiration_date;

    @Expose
    @Column(name = "invoice_amount")
    public double invoice_amount;

    @Expose
    @Column(name = "invoice_balance")
    public double invoice_balance;

    @Expose
    @Column(name = "credit_note_amount")
    public double credit_note_amount;

    @Expose
    @Column(name = "pending_amount")
    public double pending_amount;

    @Expose
    @Column(name = "futuristic_check")
    public int futuristic_check;

    public PendingInvoice() {
        super();
    }

    /**
     * Returns every stored invoice.
     */
    public static ArrayList<PendingInvoice> readAll() {
        @SuppressWarnings("unchecked")
        List<PendingInvoice> result = new Select().from(PendingInvoice.class).execute();
        return (ArrayList<PendingInvoice>) result;
    }

    /**
     * Skips offset rows and returns at most limit; for example, offset 20 and limit 10 gives the
     * third page of ten.
     */
    public static ArrayList<PendingInvoice> read(int offset, int limit) {
        @SuppressWarnings("unchecked")
        List<PendingInvoice> result = new Select().from(PendingInvoice.class).offset(offset).limit(limit).execute();
        return (ArrayList<PendingInvoice>) result;
    }

    /**
     * Null or empty lists do nothing; a failing row is printed and the rest are still saved.
     */
    public static void write(ArrayList<PendingInvoice> list) {
        try {
            if (list != null && !list.isEmpty()) {
                for (PendingInvoice item : list) {
                    write(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(PendingInvoice item) {
        if (item != null) {
            try {
                item.save();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void deleteAll() {
        new Delete().from(PendingInvoice.class).execute();
    }

    /**
     * Deletes by the local Id that save assigned.
     */
    public static void delete(PendingInvoice item) {
        new Delete().from(PendingInvoice.class).where("Id = ?", item.getId()).execute();
    }

    /**
     * Joins invoice_code and payment_code with a hyphen, giving "F001-P2" for F001 and P2, unless
     * payment_code is empty or only whitespace, in which case invoice_code alone is returned. The
     * test uses the trimmed payment_code but the untrimmed value is appended, and payment_code
     * must be non-null.
     */
    public String getInvoiceCode() {
        return payment_code.trim().isEmpty() ? invoice_code : invoice_code + "-" + payment_code;
    }
}
