/*
 * Holds one product row of the local products table and turns its stored prices and quantity
 * offers into the price charged for an order line. The read methods load rows and attach a unit
 * list. Its first entry is a base unit built from the product's own unit and prices, followed by
 * the stored UnitDetail rows for the same company and reference. read(String, int) also marks one
 * unit as selected. That selected unit then drives getOfferByQuantityPrice, getDealsByQuantity and
 * getItemPrice, which scale offer quantities and prices by its unit_factor. The write methods save
 * the product first and then its unit list.
 */
package com.example.adgselfservice.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.example.adgselfservice.repositories.UserRepository;
import com.example.adgselfservice.utils.DoubleUtils;
import com.example.adgselfservice.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table(name = "products")
public class Product extends Model implements Serializable {
    @Column(name = "image")
    @Expose
    public String image;
    @Column(name = "image_name1")
    @Expose
    public String image_name1;
    @Column(name = "image_name2")
    @Expose
    public String image_name2;
    @Column(name = "image_name3")
    @Expose
    public String image_name3;
    @Column(name = "image_name4")
    @Expose
    public String image_name4;

    @Column(name = "brand_id")
    @Expose
    public int brand_id;
    @Column(name = "brand_name")
    @Expose
    public String brand_name;

    @Column(name = "category_name")
    @Expose
    public String category_name;

    @Column(name = "company_id")
    @Expose
    public String company_id;

    @Column(name = "family_code")
    @Expose
    public String family_code;

    @Column(name = "favorite")
    @Expose
    public int favorite;

    @Column(name = "group_code")
    @Expose
    public String group_code;

    @Column(name = "long_description")
    @Expose
    public String long_description;

    @Column(name = "minimum_sale")
    @Expose
    public double minimum_sale;

    /**
     * Five quantity-offer tiers follow, each a threshold quantity paired with a price field
     * further down; a tier counts only when both its quantity and its price are above 0.
     */
    @Column(name = "offer_by_quantity_five")
    @Expose
    public double offer_by_quantity_five;
    @Column(name = "offer_by_quantity_four")
    @Expose
    public double offer_by_quantity_four;
    @Column(name = "offer_by_quantity_one")
    @Expose
    public double offer_by_quantity_one;
    @Column(name = "offer_by_quantity_price_five")
    @Expose
    public double offer_by_quantity_price_five;
    @Column(name = "offer_by_quantity_price_four")
    @Expose
    public double offer_by_quantity_price_four;
    @Column(name = "offer_by_quantity_price_one")
    @Expose
    public double offer_by_quantity_price_one;
    @Column(name = "offer_by_quantity_price_three")
    @Expose
    public double offer_by_quantity_price_three;
    @Column(name = "offer_by_quantity_price_two")
    @Expose
    public double offer_by_quantity_price_two;
    @Column(name = "offer_by_quantity_three")
    @Expose
    public double offer_by_quantity_three;
    @Column(name = "offer_by_quantity_two")
    @Expose
    public double offer_by_quantity_two;

    @Column(name = "order_below_cost")
    @Expose
    public int order_below_cost;

    @Column(name = "product_accepts_discount")
    @Expose
    public String product_accepts_discount;

    @Column(name = "product_code")
    @Expose
    public String product_code;

    @Column(name = "product_discount")
    @Expose
    public double product_discount;

    /**
     * First of four price tiers, chosen by a tier number from 1 to 4; they are used when no unit
     * is selected, while a selected unit supplies its own four prices.
     */
    @Column(name = "product_first_price")
    @Expose
    public double product_first_price;

    @Column(name = "product_format")
    @Expose
    public int product_format;

    @Column(name = "product_fourth_price")
    @Expose
    public double product_fourth_price;

    @Column(name = "product_fractional")
    @Expose
    public String product_fractional;

    @Column(name = "product_id")
    @Expose
    public int product_id;

    @Column(name = "product_in_stock")
    @Expose
    public double product_in_stock;

    @Column(name = "product_last_cost")
    @Expose
    public double product_last_cost;
    @Column(name = "product_last_update_date")
    @Expose
    public String product_last_update_date;

    @Column(name = "product_name")
    @Expose
    public String product_name;
    @Column(name = "classification_code")
    @Expose
    public String classification_code;
    @Column(name = "subclassification_code")
    @Expose
    public String subclassification_code;

    @Column(name = "product_offer")
    @Expose
    public int product_offer;

    @Column(name = "product_packaging")
    @Expose
    public double product_packaging;

    @Column(name = "product_pays_tax")
    @Expose
    public String product_pays_tax;

    @Column(name = "product_reference")
    @Expose
    public String product_reference;

    @Column(name = "product_second_price")
    @Expose
    public double product_second_price;

    @Column(name = "product_second_reference")
    @Expose
    public String product_second_reference;

    @Column(name = "product_tax_percent")
    @Expose
    public double product_tax_percent;

    @Column(name = "product_third_price")
    @Expose
    public double product_third_price;

    @Column(name = "product_type_code")
    @Expose
    public String product_type_code;

    @Column(name = "product_use")
    @Expose
    public String product_use;

    @Column(name = "unit_id")
    @Expose
    public int unit_id;

    @Column(name = "unit_name")
    @Expose
    public String unit_name;

    /**
     * Has no Column annotation, so it is not stored in the products table; the read methods fill
     * it, and write(Product) saves its entries as separate UnitDetail rows.
     */
    @Expose
    public ArrayList<UnitDetail> unit_details;


    /**
     * Not a column and not exposed; it is set only by read(String, int) or setSelectedUnit, and
     * when null, all pricing uses the product's own fields unscaled.
     */
    private UnitDetail selectedUnit;

    public Product() {
        super();
    }

    /**
     * Loads one page of products, each with its unit list and the base unit first, but selects no
     * unit, so pricing uses product fields until setSelectedUnit is called.
     */
    public static ArrayList<Product> read(int offset, int limit) {
        List<Product> products = new Select().from(Product.class).offset(offset).limit(limit).execute();
        if (products != null && !products.isEmpty()) {
            for (Product product : products) {
                product.unit_details = UnitDetail.read(product);
                // Guards against a null list so the insert below cannot fail.
                if (product.unit_details == null) {
                    product.unit_details = new ArrayList<>();
                }
                // Index 0 keeps the base unit ahead of the stored units.
                product.unit_details.add(0, product.getBaseUnit());
            }
        }
        return (ArrayList<Product>) products;
    }

    /**
     * Matches on product_code alone and takes the first row found, or returns null; a unit_id of 0
     * means the product's own unit.
     */
    public static Product read(String product_code,int unit_id) {
        Product product = new Select().from(Product.class).where("product_code = ?", product_code).executeSingle();
        if (product != null) {
            product.unit_details = UnitDetail.read(product);
            if (product.unit_details == null) {
                product.unit_details = new ArrayList<>();
            }
            product.unit_details.add(0, product.getBaseUnit());
            // The product's own unit_id is the one the base unit at index 0 carries, so 0 selects
            // the base unit unless a stored unit shares that id.
            if (unit_id==0) {
                unit_id = product.unit_id;
            }
            // Each unit whose unit_id matches is flagged and set in turn, so with several matches
            // the last one in the list ends as selectedUnit; with no match every flag is false and
            // selectedUnit stays unset.
            for (UnitDetail unit : product.unit_details) {
                if (unit.unit_id == unit_id) {
                    unit.is_selected = true;
                    product.setSelectedUnit(unit);
                } else {
                    unit.is_selected = false;
                }
            }
        }
        return product;
    }

    /**
     * Compares the trimmed reference on both sides, so padding in stored or given values is
     * ignored; the argument must be non-null, and no unit list is attached.
     */
    public static Product read(String company_id, String product_reference) {
        return new Select().from(Product.class).where("company_id = ? AND TRIM(product_reference) = ?", company_id, product_reference.trim()).executeSingle();
    }

    /**
     * A failure saving one product is caught inside write(Product), so the loop carries on with
     * the rest.
     */
    public static void write(ArrayList<Product> products) {
        try {
            if (products != null && !products.isEmpty()) {
                for (Product product : products) {
                    write(product);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The product is saved before its units; an exception in either step is printed and not passed
     * to the caller.
     */
    public static void write(Product product) {
        if (product != null) {
            try {
                product.save();
                if (product.unit_details != null && !product.unit_details.isEmpty()) {
                    UnitDetail.write(product.unit_details);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Removes products only; UnitDetail rows stay in their own table.
     */
    public static void deleteAll() {
        new Delete().from(Product.class).execute();
    }

    /**
     * Deletes by the framework's row Id, so the product must come from a save or a query; its unit
     * rows are left in place.
     */
    public static void delete(Product product) {
        new Delete().from(Product.class).where("Id = ?", product.getId()).execute();
    }


    /**
     * Builds an unsaved unit that mirrors the product's own unit and four prices with unit_factor
     * 1, so when it is selected, offer scaling leaves thresholds and prices unchanged.
     */
    public UnitDetail getBaseUnit() {
        UnitDetail ud = new UnitDetail();
        ud.company_id = this.company_id;
        ud.product_reference = this.product_reference;
        ud.unit_id = this.unit_id;
        ud.unit_first_price = this.product_first_price;
        ud.unit_second_price = this.product_second_price;
        ud.unit_third_price = this.product_third_price;
        ud.unit_fourth_price = this.product_fourth_price;
        ud.unit_name = this.unit_name;
        ud.unit_factor = 1;
        ud.unit_add_subtract = "x";
        ud.is_selected = false;
        return ud;
    }

    public UnitDetail getSelectedUnit() {
        return selectedUnit;
    }

    public void setSelectedUnit(UnitDetail selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    /**
     * Values 1 to 4 pick the matching price; any other value, including 0, falls back to the
     * fourth price.
     */
    public double getPriceToUseInOrders(int price_to_use_in_orders) {
        double price = product_fourth_price;
        if (price_to_use_in_orders == 1) {
            price = product_first_price;
        } else if (price_to_use_in_orders == 2) {
            price = product_second_price;
        } else if (price_to_use_in_orders == 3) {
            price = product_third_price;
        } else if (price_to_use_in_orders == 4) {
            price = product_fourth_price;
        }
        return price;
    }

    /**
     * Returns true as soon as any one of the five tiers has both quantity and price above 0.
     */
    public boolean hasOfferByQuantity() {
        if (offer_by_quantity_one > 0 && offer_by_quantity_price_one > 0) {
            return true;
        }
        if (offer_by_quantity_two > 0 && offer_by_quantity_price_two > 0) {
            return true;
        }
        if (offer_by_quantity_three > 0 && offer_by_quantity_price_three > 0) {
            return true;
        }
        if (offer_by_quantity_four > 0 && offer_by_quantity_price_four > 0) {
            return true;
        }
        if (offer_by_quantity_five > 0 && offer_by_quantity_price_five > 0) {
            return true;
        }
        return false;
    }

    /**
     * Checks tiers from five down to one and returns the price of the first checked tier whose
     * threshold the quantity reaches, or 0 when none applies. With a selected unit, the threshold
     * is divided and the price multiplied by unit_factor. For example, tier five of 12 at 0.80
     * with factor 6 gives threshold 2 and price 4.80, so a quantity of 3 returns 4.80.
     */
    public double getOfferByQuantityPrice(double quantity) {
        if (hasOfferByQuantity()) {
            UnitDetail selectedUnit = getSelectedUnit();
            double _offer_by_quantity = 0;
            double _offer_by_quantity_price = 0;
            if (offer_by_quantity_five > 0 && offer_by_quantity_price_five > 0) {//identificando 5
                _offer_by_quantity = offer_by_quantity_five;
                // Without a selected unit, the threshold and price stay in base units.
                if (selectedUnit != null) {
                    _offer_by_quantity = _offer_by_quantity / selectedUnit.unit_factor;
                }
                _offer_by_quantity_price = offer_by_quantity_price_five;
                if (selectedUnit != null) {
                    _offer_by_quantity_price = _offer_by_quantity_price * selectedUnit.unit_factor;
                }
                if (quantity >= _offer_by_quantity) {
                    return _offer_by_quantity_price;
                }
            }
            if (offer_by_quantity_four > 0 && offer_by_quantity_price_four > 0) {//identificando 4
                _offer_by_quantity = offer_by_quantity_four;
                if (selectedUnit != null) {
                    _offer_by_quantity = _offer_by_quantity / selectedUnit.unit_factor;
                }
                _offer_by_quantity_price = offer_by_quantity_price_four;
                if (selectedUnit != null) {
                    _offer_by_quantity_price = _offer_by_quantity_price * selectedUnit.unit_factor;
                }
                if (quantity >= _offer_by_quantity) {
                    return _offer_by_quantity_price;
                }
            }
            if (offer_by_quantity_three > 0 && offer_by_quantity_price_three > 0) {//identificando 3
                _offer_by_quantity = offer_by_quantity_three;
                if (selectedUnit != null) {
                    _offer_by_quantity = _offer_by_quantity / selectedUnit.unit_factor;
                }
                _offer_by_quantity_price = offer_by_quantity_price_three;
                if (selectedUnit != null) {
                    _offer_by_quantity_price = _offer_by_quantity_price * selectedUnit.unit_factor;
                }
                if (quantity >= _offer_by_quantity) {
                    return _offer_by_quantity_price;
                }
            }
            if (offer_by_quantity_two > 0 && offer_by_quantity_price_two > 0) {//identificando 2
                _offer_by_quantity = offer_by_quantity_two;
                if (selectedUnit != null) {
                    _offer_by_quantity = _offer_by_quantity / selectedUnit.unit_factor;
                }
                _offer_by_quantity_price = offer_by_quantity_price_two;
                if (selectedUnit != null) {
                    _offer_by_quantity_price = _offer_by_quantity_price * selectedUnit.unit_factor;
                }
                if (quantity >= _offer_by_quantity) {
                    return _offer_by_quantity_price;
                }
            }
            if (offer_by_quantity_one > 0 && offer_by_quantity_price_one > 0) {//identificando 1
                _offer_by_quantity = offer_by_quantity_one;
                if (selectedUnit != null) {
                    _offer_by_quantity = _offer_by_quantity / selectedUnit.unit_factor;
                }
                _offer_by_quantity_price = offer_by_quantity_price_one;
                if (selectedUnit != null) {
                    _offer_by_quantity_price = _offer_by_quantity_price * selectedUnit.unit_factor;
                }
                if (quantity >= _offer_by_quantity) {
                    return _offer_by_quantity_price;
                }
            }
        }
        // A result of 0 means no offer, and getItemPrice then falls back to the tier price.
        return 0;
    }

    /**
     * Collects valid tiers in order from one to five. With a selected unit, a tier is kept only
     * when DoubleUtils.isWhole accepts its quantity divided by unit_factor, and the unit is passed
     * along; with no unit, every valid tier is kept.
     */
    public ArrayList<DealByQuantity> getDealsByQuantity() {
        UnitDetail selectedUnit = getSelectedUnit();
        ArrayList<DealByQuantity> deals = new ArrayList<>();
        if (offer_by_quantity_one > 0 && offer_by_quantity_price_one > 0) {
            if (selectedUnit != null) {
                if (DoubleUtils.isWhole(offer_by_quantity_one / selectedUnit.unit_factor)) {
                    deals.add(new DealByQuantity(offer_by_quantity_one, offer_by_quantity_price_one, selectedUnit));
                }
            } else {
                deals.add(new DealByQuantity(offer_by_quantity_one, offer_by_quantity_price_one));
            }
        }
        if (offer_by_quantity_two > 0 && offer_by_quantity_price_two > 0) {
            if (selectedUnit != null) {
                if (DoubleUtils.isWhole(offer_by_quantity_two / selectedUnit.unit_factor)) {
                    deals.add(new DealByQuantity(offer_by_quantity_two, offer_by_quantity_price_two, selectedUnit));
                }
            } else {
                deals.add(new DealByQuantity(offer_by_quantity_two, offer_by_quantity_price_two));
            }
        }
        if (offer_by_quantity_three > 0 && offer_by_quantity_price_three > 0) {
            if (selectedUnit != null) {
                if (DoubleUtils.isWhole(offer_by_quantity_three / selectedUnit.unit_factor)) {
                    deals.add(new DealByQuantity(offer_by_quantity_three, offer_by_quantity_price_three, selectedUnit));
                }
            } else {
                deals.add(new DealByQuantity(offer_by_quantity_three, offer_by_quantity_price_three));
            }
        }
        if (offer_by_quantity_four > 0 && offer_by_quantity_price_four > 0) {
            if (selectedUnit != null) {
                if (DoubleUtils.isWhole(offer_by_quantity_four / selectedUnit.unit_factor)) {
                    deals.add(new DealByQuantity(offer_by_quantity_four, offer_by_quantity_price_four, selectedUnit));
                }
            } else {
                deals.add(new DealByQuantity(offer_by_quantity_four, offer_by_quantity_price_four));
            }
        }
        if (offer_by_quantity_five > 0 && offer_by_quantity_price_five > 0) {
            if (selectedUnit != null) {
                if (DoubleUtils.isWhole(offer_by_quantity_five / selectedUnit.unit_factor)) {
                    deals.add(new DealByQuantity(offer_by_quantity_five, offer_by_quantity_price_five, selectedUnit));
                }
            } else {
                deals.add(new DealByQuantity(offer_by_quantity_five, offer_by_quantity_price_five));
            }
        }
        return deals;
    }

    /**
     * A quantity-offer price wins whenever it is above 0. Otherwise the price tier from the stored
     * setting is applied to the selected unit, or to the product when no unit is selected. If no
     * Setting row exists, getSetting() returns null and the default tier (0) is applied.
     */
    public double getItemPrice(double quantity) {
        double price = getOfferByQuantityPrice(quantity);
        if (price > 0) {
            return price;
        }
        int price_to_use_in_orders = UserRepository.getSetting() != null ? UserRepository.getSetting().price_to_use_in_orders : 0;
        // The unit's own price columns are used as stored here, unlike offer prices, which
        // getOfferByQuantityPrice scales by unit_factor.
        if (getSelectedUnit() != null) {
            price = getSelectedUnit().getOrderPrice(price_to_use_in_orders);
        } else {
            price = getPriceToUseInOrders(price_to_use_in_orders);
        }
        return price;

    }


    /**
     * These getters trim and then title-case the field for display, and each field must be
     * non-null when called.
     */
    public String getProductName() {
        return StringUtils.convertToTitleCase(product_name.trim());
    }

    public String getProductUse() {
        return StringUtils.convertToTitleCase(product_use.trim());
    }

    public String getBrandName() {
        return StringUtils.convertToTitleCase(brand_name.trim());
    }

    public String getUnitName() {
        return StringUtils.convertToTitleCase(unit_name.trim());
    }

    public String getCategoryName() {
        return StringUtils.convertToTitleCase(category_name.trim());
    }
}
