/*
 * Holds typed references to the views of the activity_order layout so the screen can reach them
 * without repeated lookups: the order id, date and type texts, the item list, a progress bar, and
 * the summary rows for quantities, subtotal, discount, tax and total. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up every required child by id and
 * builds the instance through the private constructor, and code may also call it on an already
 * inflated view. Each reference is final and fixed once bind succeeds, and bind throws rather than
 * return a partly filled binding.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Instances come only from bind, because the constructor is private. getRoot returns the same view
 * bind received, cast to RelativeLayout.
 */
public final class ActivityOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the view passed to bind itself, not a
   * child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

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
  public final RelativeLayout itemsLayout;

  @NonNull
  public final TextView orderDateText;

  @NonNull
  public final TextView orderIdLabel;

  @NonNull
  public final TextView orderIdText;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final TextView productQuantityLabel;

  @NonNull
  public final RelativeLayout productQuantityLayout;

  @NonNull
  public final TextView productQuantityText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final RelativeLayout subtotalLayout;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final RelativeLayout summaryLayout;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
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
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final TextView totalText;

  /**
   * Stores each argument unchanged in parameter order. Adding a view to the binding means adding a
   * field, a parameter here and a matching lookup and argument in bind.
   */
  private ActivityOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView discountLabel,
      @NonNull RelativeLayout discountLayout, @NonNull TextView discountText,
      @NonNull TextView itemQuantityLabel, @NonNull RelativeLayout itemQuantityLayout,
      @NonNull TextView itemQuantityText, @NonNull RelativeLayout itemsLayout,
      @NonNull TextView orderDateText, @NonNull TextView orderIdLabel, @NonNull TextView orderIdText,
      @NonNull TextView orderTypeText, @NonNull TextView productQuantityLabel,
      @NonNull RelativeLayout productQuantityLayout, @NonNull TextView productQuantityText,
      @NonNull LinearProgressIndicator progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView subtotalLabel, @NonNull RelativeLayout subtotalLayout,
      @NonNull TextView subtotalText, @NonNull RelativeLayout summaryLayout,
      @NonNull View summarySeparator, @NonNull TextView taxLabel, @NonNull RelativeLayout taxLayout,
      @NonNull TextView taxText, @NonNull Toolbar toolbar, @NonNull TextView totalLabel,
      @NonNull RelativeLayout totalLayout, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.discountLabel = discountLabel;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.itemQuantityLabel = itemQuantityLabel;
    this.itemQuantityLayout = itemQuantityLayout;
    this.itemQuantityText = itemQuantityText;
    this.itemsLayout = itemsLayout;
    this.orderDateText = orderDateText;
    this.orderIdLabel = orderIdLabel;
    this.orderIdText = orderIdText;
    this.orderTypeText = orderTypeText;
    this.productQuantityLabel = productQuantityLabel;
    this.productQuantityLayout = productQuantityLayout;
    this.productQuantityText = productQuantityText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.subtotalLabel = subtotalLabel;
    this.subtotalLayout = subtotalLayout;
    this.subtotalText = subtotalText;
    this.summaryLayout = summaryLayout;
    this.summarySeparator = summarySeparator;
    this.taxLabel = taxLabel;
    this.taxLayout = taxLayout;
    this.taxText = taxText;
    this.toolbar = toolbar;
    this.totalLabel = totalLabel;
    this.totalLayout = totalLayout;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step. With a null parent the root gets none.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing any required id fails when it is
    // inflated rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so at any break id names the view that was just
    // missing. Lookups run in the order written and stop at the first miss. For example, if
    // discount_label is absent, id holds R.id.discount_label and no later view is searched.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView and returns null when no view carries the id.
      // The generic result is cast to the declared type on assignment, so a view of the wrong
      // class throws ClassCastException here instead of reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.discount_label;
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

      id = R.id.items_layout;
      RelativeLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.order_date_text;
      TextView orderDateText = ViewBindings.findChildViewById(rootView, id);
      if (orderDateText == null) {
        break missingId;
      }

      id = R.id.order_id_label;
      TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabel == null) {
        break missingId;
      }

      id = R.id.order_id_text;
      TextView orderIdText = ViewBindings.findChildViewById(rootView, id);
      if (orderIdText == null) {
        break missingId;
      }

      id = R.id.order_type_text;
      TextView orderTypeText = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeText == null) {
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

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.summary_layout;
      RelativeLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summary_separator;
      // Declared as View, so the cast on assignment accepts whatever view class has this id.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only when all 29 lookups succeeded. The cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityOrderBinding((RelativeLayout) rootView, appBarLayout, discountLabel,
          discountLayout, discountText, itemQuantityLabel, itemQuantityLayout, itemQuantityText,
          itemsLayout, orderDateText, orderIdLabel, orderIdText, orderTypeText, productQuantityLabel,
          productQuantityLayout, productQuantityText, progressBar, recyclerView, subtotalLabel,
          subtotalLayout, subtotalText, summaryLayout, summarySeparator, taxLabel, taxLayout,
          taxText, toolbar, totalLabel, totalLayout, totalText);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, for example
    // ending in id/tax_text, so the message says which view is missing. getResourceName itself
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to handle a layout
    // lacking a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
