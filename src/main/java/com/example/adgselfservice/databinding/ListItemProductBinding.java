/*
 * Holds typed references to every named view in the list_item_product layout, whose root is a
 * MaterialCardView. inflate builds the tree and passes it to bind, and bind is the only caller of
 * the private constructor. bind finds sixteen children by id and takes the card field from the
 * root itself, so either all seventeen public fields are set or a NullPointerException names the
 * first id that could not be found. Each view is resolved once in bind, so later access through
 * the fields does no id search.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemProductBinding implements ViewBinding {
  /**
   * rootView and materialCardView are the same object. The root is exposed both through getRoot
   * and as a named field.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final RelativeLayout categoryLayout;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  /**
   * A card nested inside the root, distinct from materialCardView. bind requires its id to resolve
   * to a MaterialCardView.
   */
  @NonNull
  public final MaterialCardView discountLayout;

  @NonNull
  public final TextView discountText;

  /**
   * Must be an ImageButton in the layout. A plain ImageView under this id would fail the
   * assignment cast in bind.
   */
  @NonNull
  public final ImageButton favoriteBtn;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RelativeLayout productInfoLayout;

  @NonNull
  public final RelativeLayout referenceLayout;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView unitText;

  private ListItemProductBinding(@NonNull MaterialCardView rootView, @NonNull TextView brandText,
      @NonNull RelativeLayout categoryLayout, @NonNull TextView categoryText,
      @NonNull RelativeLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull MaterialCardView discountLayout, @NonNull TextView discountText,
      @NonNull ImageButton favoriteBtn, @NonNull MaterialCardView materialCardView,
      @NonNull TextView nameText, @NonNull RelativeLayout priceLayout,
      @NonNull TextView priceText, @NonNull ImageView productImage,
      @NonNull RelativeLayout productInfoLayout, @NonNull RelativeLayout referenceLayout,
      @NonNull TextView referenceText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.brandText = brandText;
    this.categoryLayout = categoryLayout;
    this.categoryText = categoryText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.favoriteBtn = favoriteBtn;
    this.materialCardView = materialCardView;
    this.nameText = nameText;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.productImage = productImage;
    this.productInfoLayout = productInfoLayout;
    this.referenceLayout = referenceLayout;
    this.referenceText = referenceText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the card itself, which bind needs
    // to cast. The manual addView afterwards assumes parent is non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being searched, so leaving the block through break
    // carries the failing id out. Searches run in the order listed, and once one fails the later
    // ids are not checked.
    missingId: {
      id = R.id.brand_text;
      // findChildViewById returns null when no view under rootView has this id. The assignment
      // casts to TextView, so a view of the wrong type throws ClassCastException instead of
      // reaching the null check.
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.category_layout;
      RelativeLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      MaterialCardView discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ImageButton favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      // The card needs no search because it is the root itself. A root of any other type throws
      // ClassCastException here.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_info_layout;
      RelativeLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (productInfoLayout == null) {
        break missingId;
      }

      id = R.id.reference_layout;
      RelativeLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.reference_text;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all sixteen searches succeed. The root goes in twice, once as rootView
      // and once as materialCardView.
      return new ListItemProductBinding((MaterialCardView) rootView, brandText, categoryLayout,
          categoryText, contentLayout, descriptionText, discountLayout, discountText, favoriteBtn,
          materialCardView, nameText, priceLayout, priceText, productImage, productInfoLayout,
          referenceLayout, referenceText, unitText);
    }
    // For example, if price_layout is absent, id is R.id.price_layout and the message becomes
    // Missing required view with ID: followed by the package-qualified name ending in
    // id/price_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
