/*
 * Gives typed access to the two views of the product-units layout, a TextView label and a
 * RecyclerView. Both inflate overloads pass the new root to bind, which requires both children
 * before it builds the binding.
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

public final class LayoutProductUnitsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView unitsLabel;

  @NonNull
  public final RecyclerView unitsRecyclerView;

  private LayoutProductUnitsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView unitsLabel, @NonNull RecyclerView unitsRecyclerView) {
    this.rootView = rootView;
    this.unitsLabel = unitsLabel;
    this.unitsRecyclerView = unitsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. Attachment happens through addView when requested,
    // and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_product_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductUnitsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name the missing view. If units_label
    // exists but units_recyclerView does not, id is R.id.units_recyclerView when the block breaks.
    int id;
    missingId: {
      id = R.id.units_label;
      TextView unitsLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitsLabel == null) {
        break missingId;
      }

      id = R.id.units_recyclerView;
      RecyclerView unitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unitsRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutProductUnitsBinding((RelativeLayout) rootView, unitsLabel, unitsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
