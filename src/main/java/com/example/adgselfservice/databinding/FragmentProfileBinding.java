/*
 * Binds the fragment_profile view tree and keeps one final field per required view, so callers do
 * not repeat lookups. inflate builds the tree and hands it to bind. bind looks up each child by id
 * in a fixed order and creates the object only after every lookup succeeds. Four of the six fields
 * are nested bindings for sections: customer info, last orders, pending invoices and the settings
 * view. Each is bound from its container view.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout to match the cast in bind. getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LayoutCustomerInfoBinding customerInfoLayout;

  @NonNull
  public final LayoutLastOrdersBinding lastOrdersLayout;

  @NonNull
  public final LayoutPendingInvoicesBinding pendingInvoicesLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Bound from the view whose id is settings_layout by calling the bottom sheet settings binding's
   * bind. That view must therefore contain every child that binding requires.
   */
  @NonNull
  public final BottomSheetProfileSettingsBinding settingsLayout;

  /**
   * Private, so the only way in is bind, which supplies arguments it has already checked are
   * non-null.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull LayoutCustomerInfoBinding customerInfoLayout,
      @NonNull LayoutLastOrdersBinding lastOrdersLayout,
      @NonNull LayoutPendingInvoicesBinding pendingInvoicesLayout,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull BottomSheetProfileSettingsBinding settingsLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.customerInfoLayout = customerInfoLayout;
    this.lastOrdersLayout = lastOrdersLayout;
    this.pendingInvoicesLayout = pendingInvoicesLayout;
    this.progressBar = progressBar;
    this.settingsLayout = settingsLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false. When attachToParent
    // is true, addView attaches the root, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the first lookup. A layout without content_layout is reported under that name even
      // if later views are also missing.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.customer_info_layout;
      View customerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoLayout == null) {
        break missingId;
      }
      // The nested bind can throw on its own for a missing child of the customer info section,
      // before the lookups below run.
      LayoutCustomerInfoBinding binding_customerInfoLayout = LayoutCustomerInfoBinding.bind(customerInfoLayout);

      id = R.id.last_orders_layout;
      View lastOrdersLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastOrdersLayout == null) {
        break missingId;
      }
      LayoutLastOrdersBinding binding_lastOrdersLayout = LayoutLastOrdersBinding.bind(lastOrdersLayout);

      id = R.id.pending_invoices_layout;
      View pendingInvoicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvoicesLayout == null) {
        break missingId;
      }
      LayoutPendingInvoicesBinding binding_pendingInvoicesLayout = LayoutPendingInvoicesBinding.bind(pendingInvoicesLayout);

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      View settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }
      BottomSheetProfileSettingsBinding binding_settingsLayout = BottomSheetProfileSettingsBinding.bind(settingsLayout);

      // A root that is not a CoordinatorLayout fails at this cast with a ClassCastException.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, contentLayout,
          binding_customerInfoLayout, binding_lastOrdersLayout, binding_pendingInvoicesLayout,
          progressBar, binding_settingsLayout);
    }
    // For example, with pending_invoices_layout missing, the three lookups before it pass and id
    // holds R.id.pending_invoices_layout. getResourceName turns that id into the full name shown
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
