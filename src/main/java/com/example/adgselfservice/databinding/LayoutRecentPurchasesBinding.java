/*
 * Binds the recent-purchases layout, giving callers typed fields for a title RelativeLayout, a
 * label, a RecyclerView, the LinearLayout under dots_layout and a MaterialButton. Both inflate
 * overloads lead into bind, which resolves the five children in field order. It builds the binding
 * only when all five are present, so each field of an instance is non-null.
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

public final class LayoutRecentPurchasesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView recentPurchasesLabel;

  @NonNull
  public final RecyclerView recentPurchasesRecyclerView;

  @NonNull
  public final RelativeLayout recentPurchasesTitleLayout;

  @NonNull
  public final MaterialButton showMoreRecentPurchasesBtn;

  private LayoutRecentPurchasesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull TextView recentPurchasesLabel,
      @NonNull RecyclerView recentPurchasesRecyclerView,
      @NonNull RelativeLayout recentPurchasesTitleLayout,
      @NonNull MaterialButton showMoreRecentPurchasesBtn) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.recentPurchasesLabel = recentPurchasesLabel;
    this.recentPurchasesRecyclerView = recentPurchasesRecyclerView;
    this.recentPurchasesTitleLayout = recentPurchasesTitleLayout;
    this.showMoreRecentPurchasesBtn = showMoreRecentPurchasesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, which the caller must add to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. The requested attachment is done explicitly, so the
    // binding wraps this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_recent_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentPurchasesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // LayoutSuggestionsBinding looks up the same dots_layout id. Each search covers only the
      // descendants of the rootView passed in, so the two bindings get different views when given
      // different roots.
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.recent_purchases_label;
      TextView recentPurchasesLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchasesLabel == null) {
        break missingId;
      }

      id = R.id.recent_purchases_recyclerView;
      RecyclerView recentPurchasesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchasesRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_purchases_title_layout;
      RelativeLayout recentPurchasesTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchasesTitleLayout == null) {
        break missingId;
      }

      id = R.id.showMoreRecentPurchasesBtn;
      // A view of another class under this id fails with ClassCastException at this assignment,
      // not with the missing-view message.
      MaterialButton showMoreRecentPurchasesBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreRecentPurchasesBtn == null) {
        break missingId;
      }

      return new LayoutRecentPurchasesBinding((RelativeLayout) rootView, dotsLayout,
          recentPurchasesLabel, recentPurchasesRecyclerView, recentPurchasesTitleLayout,
          showMoreRecentPurchasesBtn);
    }
    // Reached only through a break, and reports only the first id missing in lookup order. For
    // example, with both the label and the button absent, the message names
    // recent_purchases_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
