/*
 * Binds the dashboard screen's layout to typed view references. inflate builds the view tree from
 * the content_dashboard layout and passes its root to bind. bind finds twenty-five child views by
 * id and hands them, with the root, to the private constructor. The root is reached through
 * getRoot. Both inflate overloads end in bind, so either one fails the same way when a required id
 * is absent.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances are created only by bind, after every lookup has returned a non-null view. Each public
 * field therefore refers to a view that was found, and none is reassigned after construction.
 */
public final class ContentDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as NestedScrollView
   * rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addressImage;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView availableBalanceLabel;

  @NonNull
  public final RelativeLayout availableBalanceLayout;

  @NonNull
  public final TextView availableBalanceText;

  @NonNull
  public final LinearLayout balanceFirstRow;

  @NonNull
  public final RelativeLayout categoriesLayout;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final TextView creditLimitLabel;

  @NonNull
  public final RelativeLayout creditLimitLayout;

  @NonNull
  public final TextView creditLimitText;

  @NonNull
  public final ImageView customerImage;

  @NonNull
  public final MaterialCardView customerLayout;

  @NonNull
  public final TextView customerNameText;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView pendingBalanceLabel;

  @NonNull
  public final RelativeLayout pendingBalanceLayout;

  @NonNull
  public final TextView pendingBalanceText;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final ImageView visitImage;

  @NonNull
  public final RelativeLayout visitLayout;

  @NonNull
  public final TextView visitText;

  /**
   * Only bind calls this. Many parameters share a type, such as the nine TextViews, so swapping
   * two arguments would still compile but bind the wrong views. The argument order in bind must
   * match this list exactly.
   */
  private ContentDashboardBinding(@NonNull NestedScrollView rootView, @NonNull ImageView addressImage,
      @NonNull RelativeLayout addressLayout, @NonNull TextView addressText,
      @NonNull TextView availableBalanceLabel, @NonNull RelativeLayout availableBalanceLayout,
      @NonNull TextView availableBalanceText, @NonNull LinearLayout balanceFirstRow,
      @NonNull RelativeLayout categoriesLayout, @NonNull RecyclerView categoriesRecyclerView,
      @NonNull TextView creditLimitLabel, @NonNull RelativeLayout creditLimitLayout,
      @NonNull TextView creditLimitText, @NonNull ImageView customerImage,
      @NonNull MaterialCardView customerLayout, @NonNull TextView customerNameText,
      @NonNull RelativeLayout nameLayout, @NonNull TextView pendingBalanceLabel,
      @NonNull RelativeLayout pendingBalanceLayout, @NonNull TextView pendingBalanceText,
      @NonNull ImageView phoneImage, @NonNull RelativeLayout phoneLayout,
      @NonNull TextView phoneText, @NonNull ImageView visitImage,
      @NonNull RelativeLayout visitLayout, @NonNull TextView visitText) {
    this.rootView = rootView;
    this.addressImage = addressImage;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.availableBalanceLabel = availableBalanceLabel;
    this.availableBalanceLayout = availableBalanceLayout;
    this.availableBalanceText = availableBalanceText;
    this.balanceFirstRow = balanceFirstRow;
    this.categoriesLayout = categoriesLayout;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.creditLimitLabel = creditLimitLabel;
    this.creditLimitLayout = creditLimitLayout;
    this.creditLimitText = creditLimitText;
    this.customerImage = customerImage;
    this.customerLayout = customerLayout;
    this.customerNameText = customerNameText;
    this.nameLayout = nameLayout;
    this.pendingBalanceLabel = pendingBalanceLabel;
    this.pendingBalanceLayout = pendingBalanceLayout;
    this.pendingBalanceText = pendingBalanceText;
    this.phoneImage = phoneImage;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.visitImage = visitImage;
    this.visitLayout = visitLayout;
    this.visitText = visitText;
  }

  /**
   * Narrows the return type of the ViewBinding method, so callers get the NestedScrollView without
   * a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller adds it to a hierarchy itself.
   */
  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, so the inflater returns the layout's own root, which is
    // what bind expects. Passing parent still lets the inflater build layout params that fit that
    // parent.
    View root = inflater.inflate(R.layout.content_dashboard, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is bound after it is attached, so an attached view is left in the parent even if
    // bind then throws.
    return bind(root);
  }

  @NonNull
  public static ContentDashboardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown error.
    int id;
    // Lookups run in a fixed order and stop at the first view not found. Only one missing id is
    // reported, even when several are absent.
    missingId: {
      // id is assigned before each lookup, so at a break it still holds the id that was just
      // searched. For example, if address_image and address_layout are found but address_text is
      // not, id is R.id.address_text when control leaves the block.
      id = R.id.address_image;
      // The generic result is cast to the local's type on assignment. A view with the right id but
      // the wrong class throws ClassCastException here instead of taking the break.
      ImageView addressImage = ViewBindings.findChildViewById(rootView, id);
      if (addressImage == null) {
        break missingId;
      }

      id = R.id.address_layout;
      RelativeLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.available_balance_label;
      TextView availableBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceLabel == null) {
        break missingId;
      }

      id = R.id.available_balance_layout;
      RelativeLayout availableBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceLayout == null) {
        break missingId;
      }

      id = R.id.available_balance_text;
      TextView availableBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceText == null) {
        break missingId;
      }

      id = R.id.balance_first_row;
      LinearLayout balanceFirstRow = ViewBindings.findChildViewById(rootView, id);
      if (balanceFirstRow == null) {
        break missingId;
      }

      id = R.id.categories_layout;
      RelativeLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.categories_recyclerView;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.credit_limit_label;
      TextView creditLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitLabel == null) {
        break missingId;
      }

      id = R.id.credit_limit_layout;
      RelativeLayout creditLimitLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitLayout == null) {
        break missingId;
      }

      id = R.id.credit_limit_text;
      TextView creditLimitText = ViewBindings.findChildViewById(rootView, id);
      if (creditLimitText == null) {
        break missingId;
      }

      id = R.id.customer_image;
      ImageView customerImage = ViewBindings.findChildViewById(rootView, id);
      if (customerImage == null) {
        break missingId;
      }

      id = R.id.customer_layout;
      // Declared as MaterialCardView, so the element with this id must be that class or a subclass
      // for the assignment to succeed.
      MaterialCardView customerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customer_name_text;
      TextView customerNameText = ViewBindings.findChildViewById(rootView, id);
      if (customerNameText == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.pending_balance_label;
      TextView pendingBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (pendingBalanceLabel == null) {
        break missingId;
      }

      id = R.id.pending_balance_layout;
      RelativeLayout pendingBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingBalanceLayout == null) {
        break missingId;
      }

      id = R.id.pending_balance_text;
      TextView pendingBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (pendingBalanceText == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.visit_image;
      ImageView visitImage = ViewBindings.findChildViewById(rootView, id);
      if (visitImage == null) {
        break missingId;
      }

      id = R.id.visit_layout;
      RelativeLayout visitLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitLayout == null) {
        break missingId;
      }

      id = R.id.visit_text;
      TextView visitText = ViewBindings.findChildViewById(rootView, id);
      if (visitText == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The cast requires the layout's root
      // to be a NestedScrollView; any other root type throws ClassCastException even when every id
      // is present.
      return new ContentDashboardBinding((NestedScrollView) rootView, addressImage, addressLayout,
          addressText, availableBalanceLabel, availableBalanceLayout, availableBalanceText,
          balanceFirstRow, categoriesLayout, categoriesRecyclerView, creditLimitLabel,
          creditLimitLayout, creditLimitText, customerImage, customerLayout, customerNameText,
          nameLayout, pendingBalanceLabel, pendingBalanceLayout, pendingBalanceText, phoneImage,
          phoneLayout, phoneText, visitImage, visitLayout, visitText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:id/entry, so the message names the missing view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: either every view is present or this exception ends
    // the call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
