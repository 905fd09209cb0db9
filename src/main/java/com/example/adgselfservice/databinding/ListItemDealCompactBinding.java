/*
 * Inflates or wraps the list_item_deal_compact layout and keeps its card root plus twelve public
 * view fields, so callers reach each view without repeating lookups. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. bind finds eleven children by id
 * in a fixed order and reuses the root itself for materialCardView. It either returns an instance
 * with every field filled or throws before any instance exists.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, so every field refers to a view that was present in the hierarchy
 * when binding succeeded.
 */
public final class ListItemDealCompactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final RelativeLayout dealInfoLayout;

  @NonNull
  public final RelativeLayout dealLayout;

  @NonNull
  public final TextView dealQuantityText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RelativeLayout expirationLayout;

  @NonNull
  public final TextView expirationText;

  /**
   * This is the same object as rootView, not a nested card: bind fills it by casting the root, so
   * both references point at one view.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Stores the references exactly as passed; bind checks each one for null before calling this.
   */
  private ListItemDealCompactBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView dealImage,
      @NonNull RelativeLayout dealInfoLayout, @NonNull RelativeLayout dealLayout,
      @NonNull TextView dealQuantityText, @NonNull TextView descriptionText,
      @NonNull RelativeLayout expirationLayout, @NonNull TextView expirationText,
      @NonNull MaterialCardView materialCardView, @NonNull ImageView productImage,
      @NonNull TextView productNameText, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dealImage = dealImage;
    this.dealInfoLayout = dealInfoLayout;
    this.dealLayout = dealLayout;
    this.dealQuantityText = dealQuantityText;
    this.descriptionText = descriptionText;
    this.expirationLayout = expirationLayout;
    this.expirationText = expirationText;
    this.materialCardView = materialCardView;
    this.productImage = productImage;
    this.productNameText = productNameText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * for the caller to add.
   */
  @NonNull
  public static ListItemDealCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches separately below. Passing parent
    // still lets the inflater build layout params for that container. Inflating with true would
    // return the parent rather than the item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.list_item_deal_compact, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealCompactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is assigned before
    // each lookup, so after a break it still names the missing view. For example, if deal_image is
    // absent, control leaves the block with id equal to R.id.deal_image, and the exception names
    // that id.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deal_image;
      ImageView dealImage = ViewBindings.findChildViewById(rootView, id);
      if (dealImage == null) {
        break missingId;
      }

      id = R.id.deal_info_layout;
      RelativeLayout dealInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealInfoLayout == null) {
        break missingId;
      }

      id = R.id.deal_layout;
      RelativeLayout dealLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealLayout == null) {
        break missingId;
      }

      id = R.id.deal_quantity_text;
      TextView dealQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (dealQuantityText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.expiration_layout;
      RelativeLayout expirationLayout = ViewBindings.findChildViewById(rootView, id);
      if (expirationLayout == null) {
        break missingId;
      }

      id = R.id.expiration_text;
      TextView expirationText = ViewBindings.findChildViewById(rootView, id);
      if (expirationText == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root of another type throws ClassCastException here
      // rather than the missing-view error. That only happens after the first eight lookups have
      // succeeded.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root is cast again for the rootView
      // field.
      return new ListItemDealCompactBinding((MaterialCardView) rootView, contentLayout, dealImage,
          dealInfoLayout, dealLayout, dealQuantityText, descriptionText, expirationLayout,
          expirationText, materialCardView, productImage, productNameText, titleLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
