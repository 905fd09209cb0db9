/*
 * Inflates or wraps the list_item_order layout and exposes its card root through twelve public
 * view fields. Both inflate overloads hand the view to bind, the only path to the private
 * constructor. bind finds eleven children by id in a fixed order and reuses the root as
 * materialCardView. A missing child stops binding with a NullPointerException naming its id, so a
 * returned binding never has an absent view.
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

public final class ListItemOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView dateText;

  /**
   * This is the root card itself, filled by a cast in bind, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView orderIdLabel;

  @NonNull
  public final RelativeLayout orderIdLayout;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderTypeLabel;

  @NonNull
  public final RelativeLayout orderTypeLayout;

  @NonNull
  public final TextView orderTypeText;

  /**
   * A nested card found by its own id, distinct from the root card in materialCardView.
   */
  @NonNull
  public final MaterialCardView statusLayout;

  @NonNull
  public final TextView statusText;

  private ListItemOrderBinding(@NonNull MaterialCardView rootView, @NonNull TextView amountText,
      @NonNull RelativeLayout contentLayout, @NonNull TextView dateText,
      @NonNull MaterialCardView materialCardView, @NonNull TextView orderIdLabel,
      @NonNull RelativeLayout orderIdLayout, @NonNull TextView orderIdText,
      @NonNull TextView orderTypeLabel, @NonNull RelativeLayout orderTypeLayout,
      @NonNull TextView orderTypeText, @NonNull MaterialCardView statusLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.materialCardView = materialCardView;
    this.orderIdLabel = orderIdLabel;
    this.orderIdLayout = orderIdLayout;
    this.orderIdText = orderIdText;
    this.orderTypeLabel = orderTypeLabel;
    this.orderTypeLayout = orderTypeLayout;
    this.orderTypeText = orderTypeText;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflate call so it returns the item root for bind. parent still
    // lets the inflater size layout params for that container.
    View root = inflater.inflate(R.layout.list_item_order, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every id is stored just before its lookup, so a break leaves the failing id for the error
    // path. Lookups run top to bottom, and only the first missing view is named even when several
    // are absent.
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a MaterialCardView throws
      // ClassCastException here, after amount_text, content_layout and date_text have been found.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.order_id_label;
      TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabel == null) {
        break missingId;
      }

      id = R.id.order_id_layout;
      RelativeLayout orderIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLayout == null) {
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
      // If status_layout exists but is not a MaterialCardView, assigning the lookup result throws
      // ClassCastException rather than taking the missing-view break.
      MaterialCardView statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view; the root is cast again for the
      // rootView field.
      return new ListItemOrderBinding((MaterialCardView) rootView, amountText, contentLayout,
          dateText, materialCardView, orderIdLabel, orderIdLayout, orderIdText, orderTypeLabel,
          orderTypeLayout, orderTypeText, statusLayout, statusText);
    }
    // getResourceName converts the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
