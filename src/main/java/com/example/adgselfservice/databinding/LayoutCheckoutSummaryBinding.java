/*
 * Binds the checkout summary layout. It has six rows (discount, item quantity, product quantity,
 * subtotal, tax and total), each a RelativeLayout with a label and a value TextView, plus a
 * separator view. bind finds all nineteen children under the root before calling the private
 * constructor, which only copies references. Missing children make bind throw instead of returning
 * a partial binding. The fields are final and public, so callers fill the value texts directly
 * after inflating or binding once.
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

public final class LayoutCheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final RelativeLayout discountLayout;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView itemQuantityLabel;

  @NonNull
  public final RelativeLayout itemQuantityLayout;

  @NonNull
  public final TextView itemQuantityText;

  @NonNull
  public final TextView productQuantityLabel;

  @NonNull
  public final RelativeLayout productQuantityLayout;

  @NonNull
  public final TextView productQuantityText;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final RelativeLayout subtotalLayout;

  @NonNull
  public final TextView subtotalText;

  /**
   * summarySeparator is typed as plain View, so its lookup succeeds for any widget carrying that
   * id. The other fields need TextView or RelativeLayout.
   */
  @NonNull
  public final View summarySeparator;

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

  /**
   * The constructor takes views that bind has already checked for null. It is private so every
   * instance passes through those checks.
   */
  private LayoutCheckoutSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountLabel, @NonNull RelativeLayout discountLayout,
      @NonNull TextView discountText, @NonNull TextView itemQuantityLabel,
      @NonNull RelativeLayout itemQuantityLayout, @NonNull TextView itemQuantityText,
      @NonNull TextView productQuantityLabel, @NonNull RelativeLayout productQuantityLayout,
      @NonNull TextView productQuantityText, @NonNull TextView subtotalLabel,
      @NonNull RelativeLayout subtotalLayout, @NonNull TextView subtotalText,
      @NonNull View summarySeparator, @NonNull TextView taxLabel,
      @NonNull RelativeLayout taxLayout, @NonNull TextView taxText,
      @NonNull TextView totalLabel, @NonNull RelativeLayout totalLayout,
      @NonNull TextView totalText) {
    this.rootView = rootView;
    this.discountLabel = discountLabel;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.itemQuantityLabel = itemQuantityLabel;
    this.itemQuantityLayout = itemQuantityLayout;
    this.itemQuantityText = itemQuantityText;
    this.productQuantityLabel = productQuantityLabel;
    this.productQuantityLayout = productQuantityLayout;
    this.productQuantityText = productQuantityText;
    this.subtotalLabel = subtotalLabel;
    this.subtotalLayout = subtotalLayout;
    this.subtotalText = subtotalText;
    this.summarySeparator = summarySeparator;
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
  public static LayoutCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent layout params and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater. It needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_checkout_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckoutSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the id names in alphabetical order. id is reassigned just before each one, so
    // on a break it holds the first absent view. For example, if only tax_text and total_label
    // were missing, the block would leave at tax_text and the message would name it alone.
    missingId: {
      id = R.id.discount_label;
      // The result is cast to the declared type on assignment. A view with a matching id but the
      // wrong class throws ClassCastException here rather than taking the missing-view path.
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

      id = R.id.item_quantity_label;
      TextView itemQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantityLabel == null) {
        break missingId;
      }

      id = R.id.item_quantity_layout;
      RelativeLayout itemQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantityLayout == null) {
        break missingId;
      }

      id = R.id.item_quantity_text;
      TextView itemQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantityText == null) {
        break missingId;
      }

      id = R.id.product_quantity_label;
      TextView productQuantityLabel = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityLabel == null) {
        break missingId;
      }

      id = R.id.product_quantity_layout;
      RelativeLayout productQuantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityLayout == null) {
        break missingId;
      }

      id = R.id.product_quantity_text;
      TextView productQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (productQuantityText == null) {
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

      // Only existence is checked for the separator, because a plain View target accepts any view
      // type.
      id = R.id.summary_separator;
      View summarySeparator = ViewBindings.findChildViewById(rootView, id);
      if (summarySeparator == null) {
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

      // The root must be a RelativeLayout for this cast. It is applied only after all nineteen
      // lookups succeed.
      return new LayoutCheckoutSummaryBinding((RelativeLayout) rootView, discountLabel,
          discountLayout, discountText, itemQuantityLabel, itemQuantityLayout, itemQuantityText,
          productQuantityLabel, productQuantityLayout, productQuantityText, subtotalLabel,
          subtotalLayout, subtotalText, summarySeparator, taxLabel, taxLayout, taxText, totalLabel,
          totalLayout, totalText);
    }
    // getResourceName converts the saved numeric id into its resource name, so the
    // NullPointerException message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
