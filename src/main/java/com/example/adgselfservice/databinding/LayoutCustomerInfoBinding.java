/*
 * Holds a typed reference to each of the 23 named child views of one inflated customer-info
 * layout, so callers can set name, address, phone, visit, credit limit and balance views without
 * repeated lookups. Control enters through either inflate overload, which inflates
 * R.layout.layout_customer_info and hands the root to bind, or goes straight to bind for a view
 * that is already inflated. bind looks up every id in a fixed order and builds an instance only
 * when all of them are present, so every public field of a returned binding is non-null. A missing
 * view, or a root that is not a RelativeLayout, ends in an exception rather than a partly filled
 * binding.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;

public final class LayoutCustomerInfoBinding implements ViewBinding {
  /**
   * The root of the bound tree, which is the same object passed to bind cast to RelativeLayout.
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView creditLimitLabel;

  @NonNull
  public final RelativeLayout creditLimitLayout;

  @NonNull
  public final TextView creditLimitText;

  @NonNull
  public final ImageView customerImage;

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

  /**
   * Typed as plain View, so bind accepts any widget class under user_divider, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View userDivider;

  @NonNull
  public final RelativeLayout userLayout;

  @NonNull
  public final ImageView visitImage;

  @NonNull
  public final RelativeLayout visitLayout;

  @NonNull
  public final TextView visitText;

  /**
   * Private, so instances come only from bind, which passes each view after its null check. The
   * parameter order must match bind's argument list exactly, because many neighbours share a type,
   * such as addressText and availableBalanceLabel as TextViews, and a swap would compile without
   * error.
   */
  private LayoutCustomerInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addressImage, @NonNull RelativeLayout addressLayout,
      @NonNull TextView addressText, @NonNull TextView availableBalanceLabel,
      @NonNull RelativeLayout availableBalanceLayout, @NonNull TextView availableBalanceText,
      @NonNull TextView creditLimitLabel, @NonNull RelativeLayout creditLimitLayout,
      @NonNull TextView creditLimitText, @NonNull ImageView customerImage,
      @NonNull TextView customerNameText, @NonNull RelativeLayout nameLayout,
      @NonNull TextView pendingBalanceLabel, @NonNull RelativeLayout pendingBalanceLayout,
      @NonNull TextView pendingBalanceText, @NonNull ImageView phoneImage,
      @NonNull RelativeLayout phoneLayout, @NonNull TextView phoneText, @NonNull View userDivider,
      @NonNull RelativeLayout userLayout, @NonNull ImageView visitImage,
      @NonNull RelativeLayout visitLayout, @NonNull TextView visitText) {
    this.rootView = rootView;
    this.addressImage = addressImage;
    this.addressLayout = addressLayout;
    this.addressText = addressText;
    this.availableBalanceLabel = availableBalanceLabel;
    this.availableBalanceLayout = availableBalanceLayout;
    this.availableBalanceText = availableBalanceText;
    this.creditLimitLabel = creditLimitLabel;
    this.creditLimitLayout = creditLimitLayout;
    this.creditLimitText = creditLimitText;
    this.customerImage = customerImage;
    this.customerNameText = customerNameText;
    this.nameLayout = nameLayout;
    this.pendingBalanceLabel = pendingBalanceLabel;
    this.pendingBalanceLayout = pendingBalanceLayout;
    this.pendingBalanceText = pendingBalanceText;
    this.phoneImage = phoneImage;
    this.phoneLayout = phoneLayout;
    this.phoneText = phoneText;
    this.userDivider = userDivider;
    this.userLayout = userLayout;
    this.visitImage = visitImage;
    this.visitLayout = visitLayout;
    this.visitText = visitText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not resolved
   * against any container. Use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static LayoutCustomerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root rather than the
    // parent. A non-null parent only supplies matching layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_customer_info, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that holds all 23 ids inside it, for example the root
   * returned by inflate.
   */
  @NonNull
  public static LayoutCustomerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.address_image;
      // The generic result is cast to ImageView on assignment, so a view of another class under
      // this id throws ClassCastException instead of counting as missing.
      ImageView addressImage = ViewBindings.findChildViewById(rootView, id);
      // A break skips every later lookup, so at most one missing view is ever reported.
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

      id = R.id.user_divider;
      View userDivider = ViewBindings.findChildViewById(rootView, id);
      if (userDivider == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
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

      // Reached only after all 23 lookups succeed. The root cast comes last, so a root that is not
      // a RelativeLayout throws ClassCastException only once every child has been found.
      return new LayoutCustomerInfoBinding((RelativeLayout) rootView, addressImage, addressLayout,
          addressText, availableBalanceLabel, availableBalanceLayout, availableBalanceText,
          creditLimitLabel, creditLimitLayout, creditLimitText, customerImage, customerNameText,
          nameLayout, pendingBalanceLabel, pendingBalanceLayout, pendingBalanceText, phoneImage,
          phoneLayout, phoneText, userDivider, userLayout, visitImage, visitLayout, visitText);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // address_layout and visit_text are both absent, the block exits at the second lookup and only
    // address_layout is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a fully populated binding or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
