/*
 * Exposes the card-rooted cart item quantity layout as typed fields: a quantity row, its text and
 * two image buttons. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child and builds the binding only when all four are found; otherwise it throws, naming the
 * first missing id. The fields are set once, so a binding stays tied to the one tree it was built
 * from.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutCartItemQuantityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout quantityLayout;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final ImageButton subtractQtyBtn;

  @NonNull
  public final ImageButton sumQtyBtn;

  private LayoutCartItemQuantityBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout quantityLayout, @NonNull TextView quantityText,
      @NonNull ImageButton subtractQtyBtn, @NonNull ImageButton sumQtyBtn) {
    this.rootView = rootView;
    this.quantityLayout = quantityLayout;
    this.quantityText = quantityText;
    this.subtractQtyBtn = subtractQtyBtn;
    this.sumQtyBtn = sumQtyBtn;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartItemQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartItemQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can give the root layout params
    // from the parent while leaving it detached. Attaching is then done by hand with addView, so
    // asking to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_cart_item_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartItemQuantityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the id still names the view that was
      // not found. For example, a layout without quantity_text leaves at the second check with id
      // equal to R.id.quantity_text.
      id = R.id.quantity_layout;
      RelativeLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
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

      // The root must be a MaterialCardView; any other root type throws ClassCastException here
      // even when all four children were found.
      return new LayoutCartItemQuantityBinding((MaterialCardView) rootView, quantityLayout,
          quantityText, subtractQtyBtn, sumQtyBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
