/*
 * Binds the alert dialog layout to typed view references. inflate builds dialog_alert and passes
 * its root to bind. bind finds seven child views by id, uses the root itself as parentLayout, and
 * calls the private constructor. Either every view is present and a binding is returned, or bind
 * throws a NullPointerException naming the first missing id.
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
import com.google.android.material.button.MaterialButton;

/**
 * Only bind constructs this, so every public field is non-null. parentLayout and rootView hold the
 * same view.
 */
public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final RelativeLayout iconLayout;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView messageTxt;

  /**
   * Filled from the root in bind rather than by id lookup, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final RelativeLayout tittleLayout;

  /**
   * Four parameters are RelativeLayouts and two are TextViews, so the argument order in bind must
   * follow this list; a mix-up would compile and bind the wrong views.
   */
  private DialogAlertBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull RelativeLayout iconLayout, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout infoLayout, @NonNull TextView messageTxt,
      @NonNull RelativeLayout parentLayout, @NonNull TextView titleTxt,
      @NonNull RelativeLayout tittleLayout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.iconLayout = iconLayout;
    this.imgIcon = imgIcon;
    this.infoLayout = infoLayout;
    this.messageTxt = messageTxt;
    this.parentLayout = parentLayout;
    this.titleTxt = titleTxt;
    this.tittleLayout = tittleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown error.
    int id;
    // The checks stop at the first missing view in the order below, so only one id is ever
    // reported.
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      RelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.messageTxt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      // Taken by cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after five lookups and before titleTxt is searched.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.tittle_layout;
      RelativeLayout tittleLayout = ViewBindings.findChildViewById(rootView, id);
      if (tittleLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new DialogAlertBinding((RelativeLayout) rootView, btnOk, iconLayout, imgIcon,
          infoLayout, messageTxt, parentLayout, titleTxt, tittleLayout);
    }
    // id holds the id searched last, which getResourceName turns into its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
