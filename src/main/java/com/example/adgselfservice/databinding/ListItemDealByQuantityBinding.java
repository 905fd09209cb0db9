/*
 * Binds the views of one deal-by-quantity card: a title row with a divider, a details area and a
 * price text. inflate builds list_item_deal_by_quantity and passes the root to bind. bind checks
 * five ids in order and casts the root for materialCardView. It throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always has every field set.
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

public final class ListItemDealByQuantityBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dealTitle;

  @NonNull
  public final RelativeLayout detailsLayout;

  /**
   * Same object as the root, filled by a cast in bind rather than an id lookup.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView priceText;

  /**
   * Typed as a plain View, so bind only checks that something with this id exists; callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final RelativeLayout titleLayout;

  private ListItemDealByQuantityBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dealTitle, @NonNull RelativeLayout detailsLayout,
      @NonNull MaterialCardView materialCardView, @NonNull TextView priceText,
      @NonNull View titleDivider, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.dealTitle = dealTitle;
    this.detailsLayout = detailsLayout;
    this.materialCardView = materialCardView;
    this.priceText = priceText;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDealByQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it without a check.
   */
  @NonNull
  public static ListItemDealByQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the card, which the MaterialCardView cast in
    // bind depends on; attaching happens below if asked.
    View root = inflater.inflate(R.layout.list_item_deal_by_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDealByQuantityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      id = R.id.deal_title;
      TextView dealTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealTitle == null) {
        break missingId;
      }

      id = R.id.details_layout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a MaterialCardView.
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

      return new ListItemDealByQuantityBinding((MaterialCardView) rootView, dealTitle, detailsLayout,
          materialCardView, priceText, titleDivider, titleLayout);
    }
    // If title_divider is absent, id remains R.id.title_divider when the block is left, and the
    // message carries its full package:id/title_divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
