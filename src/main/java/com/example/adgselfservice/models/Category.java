/*
 * Stores product categories in the categories table and marks which one is currently chosen.
 * readAll loads every row and sets the unstored is_selected flag by comparing trimmed
 * classification codes with CategoryRepository.getSelectedCategory. The flag is therefore
 * recomputed on each readAll and never saved.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.example.adgselfservice.repositories.CategoryRepository;
import com.example.adgselfservice.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "categories")
public class Category extends Model implements Serializable {
    @Column(name = "company_id") @Expose
    public String company_id;

    @Column(name = "classification_code") @Expose
    public String classification_code;

    @Column(name = "classification_name") @Expose
    public String classification_name;

    @Column(name = "image") @Expose
    public String image;

    @Column(name = "image_name") @Expose
    public String image_name;

    /**
     * Has no column, so it is false after each load until readAll sets it.
     */
    @Expose
    public boolean is_selected;

    public static ArrayList<Category> readAll() {
        List<Category> data = new Select()
                .from(Category.class)
                .execute();

        Category selectedCategory = CategoryRepository.getSelectedCategory();
        // With no selected category the loop is skipped and every flag stays false. Otherwise a
        // row becomes true when its trimmed code equals the selected one's trimmed code,
        // case-sensitively, for example ' A1' matching 'A1 '.
        if(selectedCategory != null) {
            for (Category category : data) {
                category.is_selected = category.classification_code.trim().equals(selectedCategory.classification_code.trim());
            }
        }

        return (ArrayList<Category>) data;
    }

    /**
     * Returns the first row with is_selected left unset.
     */
    public static Category read() {
        return new Select()
                .from(Category.class)
                .executeSingle();
    }

    public static void write(ArrayList<Category> dataRows) {
        try {
            if (dataRows != null && !dataRows.isEmpty()) {
                for (Category dataRow : dataRows) {
                    Category.write(dataRow);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void write(Category dataRow) {
        try {
            if (dataRow != null) {
                dataRow.save();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteAll() {
        new Delete().from(Category.class).execute();
    }

    public static void delete(Category dataRow) {
        new Delete().from(Category.class).where("Id = ?", dataRow.getId()).execute();
    }

    public String getCategoryName() {
        // classification_name must be non-null, since it is trimmed before title-casing.
        return StringUtils.convertToTitleCase(classification_name.trim());
    }
}
