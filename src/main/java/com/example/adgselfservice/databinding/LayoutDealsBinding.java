/*
 * Holds typed references to the five named children of the deals layout: a label, a RecyclerView,
 * a title row, a LinearLayout of dots and a show-more button. Either inflate overload inflates
 * R.layout.layout_deals and passes the root to bind. bind looks up the ids in a fixed order and
 * builds an instance only when all five are found, so no public field of a returned binding is
 * null. A missing id throws NullPointerException naming it, and a root that is not a
 * RelativeLayout throws ClassCastException.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutDealsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dealsLabel;

  @NonNull
  public final RecyclerView dealsRecyclerView;

  @NonNull
  public final RelativeLayout dealsTitleLayout;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final MaterialButton showMoreDealsBtn;

  private LayoutDealsBinding(@NonNull RelativeLayout rootView, @NonNull TextView dealsLabel,
      @NonNull RecyclerView dealsRecyclerView, @NonNull RelativeLayout dealsTitleLayout,
      @NonNull LinearLayout dotsLayout, @NonNull MaterialButton showMoreDealsBtn) {
    this.rootView = rootView;
    this.dealsLabel = dealsLabel;
    this.dealsRecyclerView = dealsRecyclerView;
    this.dealsTitleLayout = dealsTitleLayout;
    this.dotsLayout = dotsLayout;
    this.showMoreDealsBtn = showMoreDealsBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only informs layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run deals_label, deals_recyclerView, deals_title_layout, dots_layout, then
   * showMoreDealsBtn. For example, with only dots_layout and showMoreDealsBtn absent, the first
   * three are found and the exception names dots_layout.
   */
  @NonNull
  public static LayoutDealsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deals_label;
      TextView dealsLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealsLabel == null) {
        break missingId;
      }

      id = R.id.deals_recyclerView;
      RecyclerView dealsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dealsRecyclerView == null) {
        break missingId;
      }

      id = R.id.deals_title_layout;
      RelativeLayout dealsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealsTitleLayout == null) {
        break missingId;
      }

      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.showMoreDealsBtn;
      MaterialButton showMoreDealsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreDealsBtn == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root is applied only after all five children are found.
      return new LayoutDealsBinding((RelativeLayout) rootView, dealsLabel, dealsRecyclerView,
          dealsTitleLayout, dotsLayout, showMoreDealsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
