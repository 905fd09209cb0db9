/*
 * Stores company records in the companies table and offers static helpers to read, save and delete
 * them through ActiveAndroid. read returns the first row or null. write saves rows one at a time
 * and prints any exception instead of throwing it, so callers are not told of a failed save.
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

@Table(name = "companies")
public class Company extends Model implements Serializable {
    @Column(name = "company_id") @Expose
    public String company_id;

    @Column(name = "company_rnc") @Expose
    public String company_rnc;

    @Column(name = "company_name") @Expose
    public String company_name;

    @Column(name = "company_owner") @Expose
    public String company_owner;

    @Column(name = "company_address") @Expose
    public String company_address;

    @Column(name = "company_town") @Expose
    public String company_town;

    @Column(name = "company_phones") @Expose
    public String company_phones;

    @Column(name = "company_cxc") @Expose
    public String company_cxc;

    @Column(name = "company_catalog_id") @Expose
    public String company_catalog_id;

    @Column(name = "warehouse_code") @Expose
    public String warehouse_code;

    /**
     * Loads every row without a filter; the cast relies on the query result being an ArrayList.
     */
    public static ArrayList<Company> readAll() {
        List<Company> data = new Select()
                .from(Company.class)
                .execute();

        return (ArrayList<Company>) data;
    }

    public static Company read() {
        return new Select()
                .from(Company.class)
                .executeSingle();
    }

    public static void write(ArrayList<Company> dataRows) {
        try {
            if (dataRows != null && !dataRows.isEmpty()) {
                for (Company dataRow : dataRows) {
                    // The single-row write has its own try block, so one failing row is skipped
                    // and the rest are still saved.
                    Company.write(dataRow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(Company dataRow) {
        try {
            if (dataRow != null) {
                dataRow.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        new Delete().from(Company.class).execute();
    }

    public static void delete(Company dataRow) {
        // Matches the ActiveAndroid Id column, not company_id.
        new Delete().from(Company.class).where("Id = ?", dataRow.getId()).execute();
    }
}
