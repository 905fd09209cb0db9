/*
 * Binds the list_item_unit layout, whose root is a MaterialCardView, to typed fields for the root
 * and four children found by id. inflate creates the tree and defers to bind. bind searches the
 * children in a fixed order and constructs the binding only when all are found. Otherwise it
 * throws a NullPointerException carrying the missing id's resource name.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemUnitBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout detailsLayout;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView priceText;

  /**
   * Typed as a plain View, so bind accepts any view class under title_divider and only checks that
   * such a view exists.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView unitNameText;

  private ListItemUnitBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout detailsLayout, @NonNull MaterialCardView materialCardView,
      @NonNull TextView priceText, @NonNull View titleDivider,
      @NonNull RelativeLayout titleLayout, @NonNull TextView unitNameText) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.materialCardView = materialCardView;
    this.priceText = priceText;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.unitNameText = unitNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the card root. Attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUnitBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its search, so a break leaves id pointing at the view not
    // found. For example, it is R.id.title_layout when only that child is missing.
    missingId: {
      id = R.id.details_layout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The root needs no search. The cast throws ClassCastException for a root that is not a
      // MaterialCardView.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.unit_name_text;
      TextView unitNameText = ViewBindings.findChildViewById(rootView, id);
      if (unitNameText == null) {
        break missingId;
      }

      // Built only when all four searches succeed. The root is passed both as rootView and as
      // materialCardView.
      return new ListItemUnitBinding((MaterialCardView) rootView, detailsLayout, materialCardView,
          priceText, titleDivider, titleLayout, unitNameText);
    }
    // Turns the failing int id into a readable resource name, ending for example in
    // id/unit_name_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
