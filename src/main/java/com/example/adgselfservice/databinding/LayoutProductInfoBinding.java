/*
 * Holds direct references to the views of the product-info layout, so callers can set product text
 * such as name, brand, price and discount without repeated id lookups. Both inflate overloads end
 * in bind, and bind also accepts a view the caller already has. bind looks up all twelve child
 * views in a fixed order and calls the private constructor only after every lookup succeeds. A
 * layout missing any of these ids therefore fails once, at bind time, rather than when a field is
 * first used.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutProductInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout categoryLayout;

  /**
   * Typed as MaterialCardView, so the view found under discount_layout must be a card view; any
   * other class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MaterialCardView discountLayout;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView productBrandText;

  @NonNull
  public final TextView productCategoryText;

  @NonNull
  public final TextView productDescriptionText;

  @NonNull
  public final TextView productDiscountText;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView productPriceText;

  @NonNull
  public final TextView productReferenceText;

  @NonNull
  public final TextView productUnitText;

  @NonNull
  public final RelativeLayout referenceLayout;

  private LayoutProductInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoryLayout, @NonNull MaterialCardView discountLayout,
      @NonNull RelativeLayout priceLayout, @NonNull TextView productBrandText,
      @NonNull TextView productCategoryText, @NonNull TextView productDescriptionText,
      @NonNull TextView productDiscountText, @NonNull TextView productNameText,
      @NonNull TextView productPriceText, @NonNull TextView productReferenceText,
      @NonNull TextView productUnitText, @NonNull RelativeLayout referenceLayout) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.discountLayout = discountLayout;
    this.priceLayout = priceLayout;
    this.productBrandText = productBrandText;
    this.productCategoryText = productCategoryText;
    this.productDescriptionText = productDescriptionText;
    this.productDiscountText = productDiscountText;
    this.productNameText = productNameText;
    this.productPriceText = productPriceText;
    this.productReferenceText = productReferenceText;
    this.productUnitText = productUnitText;
    this.referenceLayout = referenceLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: the parent only supplies layout params, and any attachment is done by
    // addView below, so the root bound next is this layout's own root and not the parent. If
    // attachToParent is true and parent is null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup breaks out it still holds the id that was not
    // found.
    int id;
    // Labeled block: a failed lookup breaks to the error path after it, and only a fully
    // successful run returns from inside.
    missingId: {
      id = R.id.category_layout;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      MaterialCardView discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.product_brand_text;
      TextView productBrandText = ViewBindings.findChildViewById(rootView, id);
      if (productBrandText == null) {
        break missingId;
      }

      id = R.id.product_category_text;
      TextView productCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryText == null) {
        break missingId;
      }

      id = R.id.product_description_text;
      TextView productDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (productDescriptionText == null) {
        break missingId;
      }

      id = R.id.product_discount_text;
      TextView productDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountText == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.product_price_text;
      TextView productPriceText = ViewBindings.findChildViewById(rootView, id);
      if (productPriceText == null) {
        break missingId;
      }

      id = R.id.product_reference_text;
      TextView productReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (productReferenceText == null) {
        break missingId;
      }

      id = R.id.product_unit_text;
      TextView productUnitText = ViewBindings.findChildViewById(rootView, id);
      if (productUnitText == null) {
        break missingId;
      }

      id = R.id.reference_layout;
      RelativeLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      // Assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException even when all twelve children are found.
      return new LayoutProductInfoBinding((RelativeLayout) rootView, categoryLayout, discountLayout,
          priceLayout, productBrandText, productCategoryText, productDescriptionText,
          productDiscountText, productNameText, productPriceText, productReferenceText,
          productUnitText, referenceLayout);
    }
    // Converts the numeric id into its resource name for the message. For example, if
    // product_brand_text is absent, the three earlier checks pass, id equals
    // R.id.product_brand_text at the break, and the message ends in id/product_brand_text. Only
    // the first missing view in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
