/*
 * Binds the views of one checkout row, showing a product's image, name, reference, amount, unit
 * and quantity as plain fields. inflate builds list_item_checkout_item and passes its root to
 * bind. bind makes seven id lookups in a fixed order and uses the root itself as contentLayout.
 * Any missing view ends the process with a NullPointerException naming its id, so a returned
 * binding has every field filled.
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

public final class ListItemCheckoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final RelativeLayout productLayout;

  /**
   * Quantity here is a single TextView found by id, with no nested binding behind it.
   */
  @NonNull
  public final TextView quantityText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView unitText;

  private ListItemCheckoutItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText,
      @NonNull RelativeLayout contentLayout, @NonNull TextView nameText,
      @NonNull ImageView productImage, @NonNull RelativeLayout productLayout,
      @NonNull TextView quantityText, @NonNull TextView referenceText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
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

  /**
   * Builds the row with no parent and does not attach it; adding it to the screen is left to the
   * caller.
   */
  @NonNull
  public static ListItemCheckoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it without a
   * check.
   */
  @NonNull
  public static ListItemCheckoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that inflate returns the row root, not the parent,
    // because bind casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.list_item_checkout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The first id not found, in lookup order, is the
   * one reported.
   */
  @NonNull
  public static ListItemCheckoutItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // contentLayout is the root cast to RelativeLayout rather than a lookup, so it is the same
      // view getRoot() returns.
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

      return new ListItemCheckoutItemBinding((RelativeLayout) rootView, amountText, contentLayout,
          nameText, productImage, productLayout, quantityText, referenceText, unitText);
    }
    // For example, if quantity_text is absent, the break leaves id at R.id.quantity_text, and
    // getResourceName gives its full package:id/quantity_text name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
