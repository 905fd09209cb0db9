/*
 * Gives typed, ready-made references to every view inside one cart-item card, so callers read
 * fields instead of searching by id each time. Both inflate methods build the tree from
 * list_item_cart_item and pass its root to bind. bind performs fifteen id lookups, casts the root
 * for the card field and wraps the quantity area in its own LayoutCartItemQuantityBinding. It then
 * hands everything to the private constructor. If any lookup fails, no instance is made and a
 * NullPointerException names the first missing id.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ListItemCartItemBinding implements ViewBinding {
  /**
   * The card at the top of the layout. getRoot returns it, and it is the same object as
   * materialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView dealImage;

  @NonNull
  public final ImageButton deleteItemBtn;

  /**
   * Not found by id: bind fills it by casting the root itself, so this field and getRoot() always
   * point at the same card.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RelativeLayout orderLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RelativeLayout productInfoLayout;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Holds a nested binding built from the view with id quantity_layout, not the raw view, so the
   * included layout's parts are reached through this object.
   */
  @NonNull
  public final LayoutCartItemQuantityBinding quantityLayout;

  @NonNull
  public final LinearLayout referenceLayout;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView unitText;

  /**
   * Private, so instances come only from bind, after every required view has been found; all
   * fields are final and set once here.
   */
  private ListItemCartItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView amountText,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView dealImage,
      @NonNull ImageButton deleteItemBtn, @NonNull MaterialCardView materialCardView,
      @NonNull RelativeLayout nameLayout, @NonNull TextView nameText,
      @NonNull RelativeLayout orderLayout, @NonNull ImageView productImage,
      @NonNull RelativeLayout productInfoLayout, @NonNull RelativeLayout productLayout,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull LayoutCartItemQuantityBinding quantityLayout,
      @NonNull LinearLayout referenceLayout, @NonNull TextView referenceText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.dealImage = dealImage;
    this.deleteItemBtn = deleteItemBtn;
    this.materialCardView = materialCardView;
    this.nameLayout = nameLayout;
    this.nameText = nameText;
    this.orderLayout = orderLayout;
    this.productImage = productImage;
    this.productInfoLayout = productInfoLayout;
    this.productLayout = productLayout;
    this.progressIndicator = progressIndicator;
    this.quantityLayout = quantityLayout;
    this.referenceLayout = referenceLayout;
    this.referenceText = referenceText;
    this.unitText = unitText;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView, so callers can use card methods
   * without a cast.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the card is built detached and without layout params from a container; the
   * caller must add it to a view tree itself.
   */
  @NonNull
  public static ListItemCartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ListItemCartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, while attaching stays false. With
    // true, inflate would return the parent instead of the card, and bind's cast to
    // MaterialCardView would then fail.
    View root = inflater.inflate(R.layout.list_item_cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, for example one reused by a list. Lookups run in a
   * fixed order, and that order decides which id is reported when several views are missing.
   */
  @NonNull
  public static ListItemCartItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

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

      id = R.id.deleteItemBtn;
      ImageButton deleteItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteItemBtn == null) {
        break missingId;
      }

      // The root must really be a MaterialCardView, or this cast throws ClassCastException before
      // anything is built; no null check is needed since the card is the root itself.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.order_layout;
      RelativeLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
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

      id = R.id.product_layout;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      View quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }
      // Only runs after the null check above, so the nested bind always receives an existing view.
      LayoutCartItemQuantityBinding binding_quantityLayout = LayoutCartItemQuantityBinding.bind(quantityLayout);

      id = R.id.reference_layout;
      LinearLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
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

      return new ListItemCartItemBinding((MaterialCardView) rootView, amountText, contentLayout,
          dealImage, deleteItemBtn, materialCardView, nameLayout, nameText, orderLayout,
          productImage, productInfoLayout, productLayout, progressIndicator,
          binding_quantityLayout, referenceLayout, referenceText, unitText);
    }
    // id still holds the id of the lookup that failed. For example, if deal_image is absent, the
    // break leaves id at R.id.deal_image, and getResourceName turns it into a readable name in
    // package:id/deal_image form.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing one are never tried, so only the first missing view appears in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
