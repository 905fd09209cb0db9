/*
 * Binds layout_cart_item_footer. The layout holds current and old amount texts in a price area, a
 * quantity EditText with subtract and sum buttons, and add-to-cart and remove-from-cart buttons.
 * inflate builds the layout and calls bind. bind looks up ten children by id in order and throws a
 * NullPointerException naming the first one missing. Unlike the other bindings here, one public
 * field, footerLayout, is the root itself rather than a child that was looked up.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutCartItemFooterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in footerLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addToCartBtn;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout buttonsLayout;

  /**
   * bind assigns this field from the root and does not search for it, so footerLayout == getRoot()
   * always holds.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView oldAmountText;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final MaterialCardView quantityLayout;

  /**
   * Typed as EditText, so the quantity is editable text. This class does no parsing or validation
   * of it.
   */
  @NonNull
  public final EditText quantityText;

  @NonNull
  public final ImageButton removeFromCartBtn;

  @NonNull
  public final ImageButton subtractQtyBtn;

  @NonNull
  public final ImageButton sumQtyBtn;

  /**
   * Private. bind passes rootView here twice, once as the root and once as footerLayout.
   */
  private LayoutCartItemFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addToCartBtn, @NonNull TextView amountText,
      @NonNull RelativeLayout buttonsLayout, @NonNull RelativeLayout footerLayout,
      @NonNull TextView oldAmountText, @NonNull RelativeLayout priceLayout,
      @NonNull MaterialCardView quantityLayout, @NonNull EditText quantityText,
      @NonNull ImageButton removeFromCartBtn, @NonNull ImageButton subtractQtyBtn,
      @NonNull ImageButton sumQtyBtn) {
    this.rootView = rootView;
    this.addToCartBtn = addToCartBtn;
    this.amountText = amountText;
    this.buttonsLayout = buttonsLayout;
    this.footerLayout = footerLayout;
    this.oldAmountText = oldAmountText;
    this.priceLayout = priceLayout;
    this.quantityLayout = quantityLayout;
    this.quantityText = quantityText;
    this.removeFromCartBtn = removeFromCartBtn;
    this.subtractQtyBtn = subtractQtyBtn;
    this.sumQtyBtn = sumQtyBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
    // true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartItemFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addToCartBtn;
      MaterialButton addToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCartBtn == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up. findChildViewById searches only the children of rootView,
      // so the root's own id would never be found. No null check is needed, but a root that is not
      // a RelativeLayout throws a ClassCastException here, before the remaining lookups.
      RelativeLayout footerLayout = (RelativeLayout) rootView;

      // Until this assignment id still holds R.id.buttons_layout. That does no harm, because no
      // break can happen in between.
      id = R.id.old_amount_text;
      TextView oldAmountText = ViewBindings.findChildViewById(rootView, id);
      if (oldAmountText == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      MaterialCardView quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      // The view with this id must be an EditText or a subclass. A plain TextView would fail with
      // a ClassCastException on assignment.
      EditText quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.removeFromCartBtn;
      ImageButton removeFromCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeFromCartBtn == null) {
        break missingId;
      }

      id = R.id.subtractQtyBtn;
      ImageButton subtractQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (subtractQtyBtn == null) {
        break missingId;
      }

      id = R.id.sumQtyBtn;
      ImageButton sumQtyBtn = ViewBindings.findChildViewById(rootView, id);
      if (sumQtyBtn == null) {
        break missingId;
      }

      // The same rootView is cast again for the root argument, so both references point to one
      // view.
      return new LayoutCartItemFooterBinding((RelativeLayout) rootView, addToCartBtn, amountText,
          buttonsLayout, footerLayout, oldAmountText, priceLayout, quantityLayout, quantityText,
          removeFromCartBtn, subtractQtyBtn, sumQtyBtn);
    }
    // For example, if quantity_text is missing, the six lookups before it pass and id is
    // R.id.quantity_text. getResourceName then supplies its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
