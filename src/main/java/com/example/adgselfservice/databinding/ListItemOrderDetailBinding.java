/*
 * Wraps one inflated list_item_order_detail layout and exposes its RelativeLayout root and seven
 * descendant views as typed final fields. Callers either call inflate, which inflates the layout
 * and passes the result to bind, or call bind on a view they already hold. The private constructor
 * is called only from bind, so every instance has all fields set. A layout that lacks any required
 * id makes bind throw instead of returning a partial binding.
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

public final class ListItemOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it, and materialCardView refers to the same object
   * because bind casts rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout materialCardView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView unitText;

  private ListItemOrderDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText,
      @NonNull RelativeLayout materialCardView, @NonNull TextView nameText,
      @NonNull ImageView productImage, @NonNull RelativeLayout productLayout,
      @NonNull TextView quantityText, @NonNull TextView referenceText,
      @NonNull TextView unitText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.materialCardView = materialCardView;
    this.nameText = nameText;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.quantityText = quantityText;
    this.referenceText = referenceText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to derive layout parameters from and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the call returns the layout's own root rather than
    // parent, while a given parent still supplies layout parameters. Attaching is done by hand
    // below, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.list_item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so the fields point into the same tree that was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a search returns null and the
    // break leaves the block, id still names that view. Searches run in the order written, so the
    // first absent id is the one reported and later ids are not checked.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The root itself is the card, so no search is needed. A root that is not a RelativeLayout
      // throws ClassCastException here, before the remaining ids are checked.
      RelativeLayout materialCardView = (RelativeLayout) rootView;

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

      // Reached only when all seven searches succeed. The root is passed twice, once as rootView
      // and once as materialCardView.
      return new ListItemOrderDetailBinding((RelativeLayout) rootView, amountText,
          materialCardView, nameText, productImage, productLayout, quantityText, referenceText,
          unitText);
    }
    // getResourceName turns the int id into its package:type/entry form. For example, a layout
    // lacking name_text yields a message ending in id/name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
