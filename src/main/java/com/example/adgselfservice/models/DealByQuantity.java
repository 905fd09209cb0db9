/*
 * Holds one quantity-and-price option and formats it for display, expressed either per base unit
 * or in a UnitDetail's unit through its unit_factor.
 */
package com.example.adgselfservice.models;

import com.example.adgselfservice.utils.StringUtils;

public class DealByQuantity {
    private double price;
    private double quantity;
    private UnitDetail unit;
    /**
     * Public and set by no constructor here, so it starts false.
     */
    public boolean is_selected;

    public DealByQuantity(double quantity, double price, UnitDetail unit) {
        this.quantity = quantity;
        this.price = price;
        this.unit = unit;
    }

    public DealByQuantity(double quantity, double price) {
        this.quantity = quantity;
        this.price = price;
    }

    /**
     * Leaves quantity and price at 0 and unit null.
     */
    public DealByQuantity() {

    }

    /**
     * Uses the converted quantity: with quantity 12 and unit_factor 6 the title shows the 2 form
     * followed by the lower-cased unit name; without a unit only the number follows "Compra".
     */
    public String getTitle() {
        String output = "Compra " + StringUtils.DecimalWithoutZeros(getQuantity());
        output = output + (unit != null ? " " + unit.unit_name.toLowerCase() : "");
        return output;
    }

    /**
     * Shows the converted price followed by " c/" and the unit name, or by " c/u" when no unit is
     * set.
     */
    public String getPriceMessage() {
        String output = "$" + StringUtils.DecimalWithoutZeros(getPrice());
        output = output + (unit != null ? " c/" + unit.unit_name.toLowerCase() : " c/u");
        return output;
    }

    // Quantity and price are stored per base unit; convert them to the selected unit when present.
    public double getQuantity() {
        return (unit != null) ? quantity / unit.unit_factor : quantity;
    }

    public double getPrice() {
        // Price scales opposite to quantity: a base price of 1.5 with unit_factor 6 becomes 9, so
        // quantity times price stays the same (2 x 9 = 12 x 1.5).
        return (unit != null) ? price * unit.unit_factor : price;
    }
}
