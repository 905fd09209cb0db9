/*
 * Binds the settings layout: three MaterialButtons, plus a title area made of a RelativeLayout, a
 * TextView and a divider View. Both inflate overloads inflate the layout and then call bind. bind
 * checks all six children in field order before it builds the binding, so an instance always has
 * all of them.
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
import com.google.android.material.button.MaterialButton;

public final class LayoutSettingsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton darkModeBtn;

  @NonNull
  public final MaterialButton logoutBtn;

  @NonNull
  public final MaterialButton passwordBtn;

  /**
   * Declared as plain View, so any view class under title_divider is accepted; this lookup is the
   * only one here that needs no narrower type.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  private LayoutSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton darkModeBtn, @NonNull MaterialButton logoutBtn,
      @NonNull MaterialButton passwordBtn, @NonNull View titleDivider,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.darkModeBtn = darkModeBtn;
    this.logoutBtn = logoutBtn;
    this.passwordBtn = passwordBtn;
    this.titleDivider = titleDivider;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater: the parent only shapes layout params, and addView
    // below attaches when asked. That call throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.darkModeBtn;
      MaterialButton darkModeBtn = ViewBindings.findChildViewById(rootView, id);
      if (darkModeBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.passwordBtn;
      MaterialButton passwordBtn = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtn == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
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

      // Requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new LayoutSettingsBinding((RelativeLayout) rootView, darkModeBtn, logoutBtn,
          passwordBtn, titleDivider, titleLayout, titleText);
    }
    // For example, if darkModeBtn and logoutBtn are found but passwordBtn is missing, the message
    // names passwordBtn, and the last three views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
