/*
 * Binds the cart summary layout, which has four rows: discount, subtotal, tax and total. Each row
 * is a RelativeLayout holding a label TextView and a value TextView, and every one of these twelve
 * views becomes a public final field. Callers get an instance through inflate or bind, and never
 * through the private constructor. bind checks every view before building anything, so a binding
 * is never partly filled. Callers hold the binding and write amounts into the text fields; the
 * root is reached only through getRoot.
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

public final class LayoutCartSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final RelativeLayout subtotalLayout;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final RelativeLayout taxLayout;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final TextView totalText;

  private LayoutCartSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountLabel, @NonNull RelativeLayout discountLayout,
      @NonNull TextView discountText, @NonNull TextView subtotalLabel,
      @NonNull RelativeLayout subtotalLayout, @NonNull TextView subtotalText,
      @NonNull TextView taxLabel, @NonNull RelativeLayout taxLayout, @NonNull TextView taxText,
      @NonNull TextView totalLabel, @NonNull RelativeLayout totalLayout,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.discountLabel = discountLabel;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.subtotalLabel = subtotalLabel;
    this.subtotalLayout = subtotalLayout;
    this.subtotalText = subtotalText;
    this.taxLabel = taxLabel;
    this.taxLayout = taxLayout;
    this.taxText = taxText;
    this.totalLabel = totalLabel;
    this.totalLayout = totalLayout;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no parent layout params until someone adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent decides whether addView runs. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run discount, subtotal, tax, then total, with label, layout and text in each
    // row. The first null ends the block, so when several views are missing, the exception names
    // only the earliest in that order.
    missingId: {
      id = R.id.discount_label;
      // findChildViewById returns whatever type the call site asks for. A view with this id that
      // is not a TextView fails with ClassCastException at this assignment, rather than breaking
      // out as a missing view.
      TextView discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      RelativeLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.subtotal_label;
      TextView subtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLabel == null) {
        break missingId;
      }

      id = R.id.subtotal_layout;
      RelativeLayout subtotalLayout = ViewBindings.findChildViewById(rootView, id);
      if (subtotalLayout == null) {
        break missingId;
      }

      id = R.id.subtotal_text;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.tax_label;
      TextView taxLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxLabel == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      RelativeLayout taxLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.tax_text;
      TextView taxText = ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_layout;
      RelativeLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout file must keep a RelativeLayout at its
      // top. Only once all twelve children are in hand is the constructor reached.
      return new LayoutCartSummaryBinding((RelativeLayout) rootView, discountLabel, discountLayout,
          discountText, subtotalLabel, subtotalLayout, subtotalText, taxLabel, taxLayout, taxText,
          totalLabel, totalLayout, totalText);
    }
    // id holds the last value assigned before the break, and getResourceName turns that number
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
