/*
 * Binds the views of one deal card, including product details, expiration, reference, quantity
 * text and a nested RecyclerView, as final typed fields. inflate builds list_item_deal and passes
 * the root to bind. bind runs fifteen id lookups in a fixed order and casts the root for
 * materialCardView. It passes all of them to the private constructor only if none is missing. A
 * missing view stops the process with a NullPointerException whose message holds the full resource
 * name of the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemDealBinding implements ViewBinding {
  /**
   * The card that getRoot returns; it is the same object as materialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final RelativeLayout dealLayout;

  @NonNull
  public final TextView dealQuantityText;

  @NonNull
  public final TextView descriptionText;

  /**
   * bind only finds this list view; nothing in this class sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView detailsRecyclerView;

  @NonNull
  public final RelativeLayout expirationLayout;

  @NonNull
  public final TextView expirationText;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RelativeLayout productInfoLayout;

  @NonNull
  public final TextView productNameText;

  @NonNull
  public final RelativeLayout referenceLayout;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView unitText;

  /**
   * Private, so a binding exists only once bind has found every view; each field is final and
   * assigned once.
   */
  private ListItemDealBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView dealImage,
      @NonNull RelativeLayout dealLayout, @NonNull TextView dealQuantityText,
      @NonNull TextView descriptionText, @NonNull RecyclerView detailsRecyclerView,
      @NonNull RelativeLayout expirationLayout, @NonNull TextView expirationText,
      @NonNull MaterialCardView materialCardView, @NonNull ImageView productImage,
      @NonNull RelativeLayout productInfoLayout, @NonNull TextView productNameText,
      @NonNull RelativeLayout referenceLayout, @NonNull TextView referenceText,
      @NonNull RelativeLayout titleLayout, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dealImage = dealImage;
    this.dealLayout = dealLayout;
    this.dealQuantityText = dealQuantityText;
    this.descriptionText = descriptionText;
    this.detailsRecyclerView = detailsRecyclerView;
    this.expirationLayout = expirationLayout;
    this.expirationText = expirationText;
    this.materialCardView = materialCardView;
    this.productImage = productImage;
    this.productInfoLayout = productInfoLayout;
    this.productNameText = productNameText;
    this.referenceLayout = referenceLayout;
    this.referenceText = referenceText;
    this.titleLayout = titleLayout;
    this.unitText = unitText;
  }

  /**
   * Returns the card typed as MaterialCardView, so callers reach card methods without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching: the card is built on its own, and the caller decides where it
   * goes.
   */
  @NonNull
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the card layout params from the container but keeps the
    // return value as the card itself. That matters because bind casts it to MaterialCardView.
    View root = inflater.inflate(R.layout.list_item_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view already inflated from this layout. Lookup order decides which missing id
   * gets reported.
   */
  @NonNull
  public static ListItemDealBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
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

      id = R.id.details_recyclerView;
      RecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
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

      // A root that is not a MaterialCardView throws ClassCastException here, before later lookups
      // run.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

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

      id = R.id.product_name_text;
      TextView productNameText = ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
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

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      return new ListItemDealBinding((MaterialCardView) rootView, contentLayout, dealImage,
          dealLayout, dealQuantityText, descriptionText, detailsRecyclerView, expirationLayout,
          expirationText, materialCardView, productImage, productInfoLayout, productNameText,
          referenceLayout, referenceText, titleLayout, unitText);
    }
    // For example, if expiration_text is missing, the loop breaks with id at R.id.expiration_text,
    // and the message shows its package:id/expiration_text name.
    String missingId = rootView.getResources().getResourceName(id);
    // Later lookups are skipped, so only the first missing view is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
