/*
 * Binds the list_item_pending_invoice layout, a LinearLayout root with three required TextViews,
 * to typed final fields. inflate creates the view tree and always passes it to bind. bind looks up
 * each child by id and either builds the binding with all three or throws, so no instance has a
 * null field.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;

public final class ListItemPendingInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView invoiceText;

  private ListItemPendingInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView invoiceText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.dateText = dateText;
    this.invoiceText = invoiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPendingInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPendingInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root itself. Attaching by hand
    // afterwards requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pending_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPendingInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so the break leaves it holding the id that was not
    // found. For example, with amount_text present and date_text absent, the block exits with id
    // equal to R.id.date_text and invoice_text is never searched.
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

      id = R.id.invoice_text;
      TextView invoiceText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root throws
      // ClassCastException rather than the missing-view error.
      return new ListItemPendingInvoiceBinding((LinearLayout) rootView, amountText, dateText,
          invoiceText);
    }
    // Converts the int id to its package-qualified resource name so the exception message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
