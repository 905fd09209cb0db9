/*
 * Inflates or wraps the list_item_deal_detail layout, whose root is a RelativeLayout, and exposes
 * eight public view fields. Both inflate overloads pass the view to bind, which is the only path
 * to the private constructor. bind looks up seven children by id and reuses the root itself as
 * contentLayout. A missing child ends binding with a NullPointerException naming its id, so a
 * returned instance never holds an absent view.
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

public final class ListItemDealDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * This is the same object as the root returned by getRoot, not a nested child.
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

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView unitText;

  private ListItemDealDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountText, @NonNull RelativeLayout contentLayout,
      @NonNull TextView nameText, @NonNull ImageView productImage,
      @NonNull RelativeLayout productLayout, @NonNull TextView quantityText,
      @NonNull TextView referenceText, @NonNull TextView unitText) {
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

  @NonNull
  public static ListItemDealDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDealDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching happens
    // below and only on request, so bind always receives the item root and not the container.
    View root = inflater.inflate(R.layout.list_item_deal_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored just before its lookup, so a break leaves the failing id in place for the
    // message. The checks run top to bottom, so only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after amount_text has been found.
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

      // Reached only after all seven lookups returned a view.
      return new ListItemDealDetailBinding((RelativeLayout) rootView, amountText, contentLayout,
          nameText, productImage, productLayout, quantityText, referenceText, unitText);
    }
    // Converts the numeric id into its resource name so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
