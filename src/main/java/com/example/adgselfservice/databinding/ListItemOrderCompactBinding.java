/*
 * Inflates or wraps the list_item_order_compact layout and exposes its RelativeLayout root and
 * nine public child views. Both inflate overloads pass the view to bind, which is the only caller
 * of the private constructor. bind finds every one of the nine fields by id, so none of them
 * aliases the root. Binding returns a complete instance or throws a NullPointerException naming
 * the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemOrderCompactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderTypeLabel;

  @NonNull
  public final RelativeLayout orderTypeLayout;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final MaterialCardView statusLayout;

  @NonNull
  public final TextView statusText;

  private ListItemOrderCompactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull LinearLayout firstRow,
      @NonNull TextView orderIdText, @NonNull TextView orderTypeLabel,
      @NonNull RelativeLayout orderTypeLayout, @NonNull TextView orderTypeText,
      @NonNull MaterialCardView statusLayout, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.firstRow = firstRow;
    this.orderIdText = orderIdText;
    this.orderTypeLabel = orderTypeLabel;
    this.orderTypeLayout = orderTypeLayout;
    this.orderTypeText = orderTypeText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so bind gets the item root and not the container. parent
    // only supplies layout params, and attaching happens just below when requested.
    View root = inflater.inflate(R.layout.list_item_order_compact, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderCompactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a break carries the failing id out of the block. For
    // example, a layout without first_row leaves id equal to R.id.first_row, and the message names
    // it.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.first_row;
      // The lookup result is assigned to a LinearLayout, so a first_row view of another type
      // throws ClassCastException instead of taking the missing-view path.
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.order_id_text;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.order_type_label;
      TextView orderTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeLabel == null) {
        break missingId;
      }

      id = R.id.order_type_layout;
      RelativeLayout orderTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeLayout == null) {
        break missingId;
      }

      id = R.id.order_type_text;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
        break missingId;
      }

      id = R.id.status_layout;
      MaterialCardView statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeed, so a root that is not a
      // RelativeLayout fails at this point with ClassCastException.
      return new ListItemOrderCompactBinding((RelativeLayout) rootView, amountText, dateText,
          firstRow, orderIdText, orderTypeLabel, orderTypeLayout, orderTypeText, statusLayout,
          statusText);
    }
    // Resolves the numeric id to its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
