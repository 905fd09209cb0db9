/*
 * Holds typed references into the last-orders layout, whose root is a MaterialCardView containing
 * an orders RecyclerView, a show-more button, a title row and a title text. Either inflate
 * overload inflates R.layout.layout_last_orders and passes the root to bind. bind checks four ids
 * in order and builds an instance only when all of them are found. Every public field of a
 * returned binding is therefore non-null, and a missing id throws NullPointerException naming the
 * first absent one.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutLastOrdersBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final MaterialButton showMoreBtn;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private LayoutLastOrdersBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView ordersRecyclerView, @NonNull MaterialButton showMoreBtn,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.ordersRecyclerView = ordersRecyclerView;
    this.showMoreBtn = showMoreBtn;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  /**
   * Returns the card type, so callers can use MaterialCardView methods on the root without
   * casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLastOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLastOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_last_orders, parent, false);
    // Needs a non-null parent when attachToParent is true. The single-argument overload always
    // passes false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLastOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.orders_recyclerView;
      RecyclerView ordersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ordersRecyclerView == null) {
        break missingId;
      }

      id = R.id.showMoreBtn;
      MaterialButton showMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreBtn == null) {
        break missingId;
      }

      // title_layout and title_text are searched only inside this card, so the same ids in another
      // layout do not clash as long as each root is bound separately.
      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The card cast runs after all four lookups, so a root of another class throws
      // ClassCastException here.
      return new LayoutLastOrdersBinding((MaterialCardView) rootView, ordersRecyclerView,
          showMoreBtn, titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
