/*
 * Holds typed references into the pending-invoices layout, whose root is a MaterialCardView
 * holding a header LinearLayout, an invoices RecyclerView, a title row and a title text. Either
 * inflate overload inflates R.layout.layout_pending_invoices and hands the root to bind. bind
 * looks up four ids in order and returns a binding only when every one is found. A missing id
 * throws NullPointerException naming the first absent one, and a root that is not a
 * MaterialCardView throws ClassCastException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutPendingInvoicesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView pendingInvoicesRecyclerView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private. bind is the only caller, and it passes each view only after its null check.
   */
  private LayoutPendingInvoicesBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView pendingInvoicesRecyclerView,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.pendingInvoicesRecyclerView = pendingInvoicesRecyclerView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPendingInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pending_invoices, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The overload without a parent
      // always passes false, so it never reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPendingInvoicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.pending_invoices_recyclerView;
      RecyclerView pendingInvoicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pendingInvoicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutPendingInvoicesBinding((MaterialCardView) rootView, headerLayout,
          pendingInvoicesRecyclerView, titleLayout, titleText);
    }
    // For example, with header_layout present but pending_invoices_recyclerView absent, the block
    // exits at the second lookup and the message names pending_invoices_recyclerView. title_layout
    // and title_text are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
