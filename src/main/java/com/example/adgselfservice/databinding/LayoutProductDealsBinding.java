/*
 * Holds typed references to the two named children of the product-deals layout, a label and a
 * RecyclerView, under a RelativeLayout root. Either inflate overload inflates
 * R.layout.layout_product_deals and passes the root to bind. bind looks up deals_label, then
 * deals_recyclerView, and builds an instance only when both exist. A missing child throws
 * NullPointerException naming its id.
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

public final class LayoutProductDealsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dealsLabel;

  @NonNull
  public final RecyclerView dealsRecyclerView;

  private LayoutProductDealsBinding(@NonNull RelativeLayout rootView, @NonNull TextView dealsLabel,
      @NonNull RecyclerView dealsRecyclerView) {
    this.rootView = rootView;
    this.dealsLabel = dealsLabel;
    this.dealsRecyclerView = dealsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns this layout's root. If attaching is
    // asked for, it is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_product_deals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDealsBinding bind(@NonNull View rootView) {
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

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new LayoutProductDealsBinding((RelativeLayout) rootView, dealsLabel,
          dealsRecyclerView);
    }
    // If both children are missing, only deals_label is named, because the block exits at the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
