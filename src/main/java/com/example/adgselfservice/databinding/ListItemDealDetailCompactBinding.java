/*
 * Inflates or wraps the list_item_deal_detail_compact layout and exposes its RelativeLayout root
 * with six public view fields. inflate always ends in bind, the only caller of the private
 * constructor. bind finds five children by id and reuses the root as contentLayout. Binding either
 * succeeds with every field set or throws a NullPointerException naming the first id it could not
 * find.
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

public final class ListItemDealDetailCompactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * This is the root view itself, assigned by a cast in bind, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView quantityText;

  private ListItemDealDetailCompactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountText, @NonNull RelativeLayout contentLayout,
      @NonNull TextView nameText, @NonNull ImageView productImage,
      @NonNull RelativeLayout productLayout, @NonNull TextView quantityText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.quantityText = quantityText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDealDetailCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealDetailCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is always the item root. The parent only shapes
    // layout params, and attaching is done by hand just after.
    View root = inflater.inflate(R.layout.list_item_deal_detail_compact, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealDetailCompactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break from the block leaves the id of the first
    // missing view for the error path below.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // A cast instead of a lookup: a root of another type throws ClassCastException here, not the
      // missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_layout;
      RelativeLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      // Runs only once all five lookups succeeded.
      return new ListItemDealDetailCompactBinding((RelativeLayout) rootView, amountText,
          contentLayout, nameText, productImage, productLayout, quantityText);
    }
    // getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
