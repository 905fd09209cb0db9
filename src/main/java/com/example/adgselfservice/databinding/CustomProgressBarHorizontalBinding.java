/*
 * Binds the horizontal progress layout to typed view references. inflate builds
 * custom_progress_bar_horizontal and passes its root to bind. bind finds eight child views by id,
 * takes the root itself as parentLayout, and calls the private constructor. A layout missing any
 * of the eight ids fails with the first one missing in lookup order.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.button.MaterialButton;

/**
 * Only bind creates instances, so every field holds a view that was found. parentLayout and the
 * private rootView are the same object.
 */
public final class CustomProgressBarHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonsLayout;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView messageTxt;

  /**
   * Not looked up by id: bind assigns the root view here, so this is the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView progressPercentTxt;

  @NonNull
  public final TextView progressValueTxt;

  /**
   * Five parameters are RelativeLayouts and three are TextViews, so the argument order in bind
   * must match this list; a swap would compile but bind the wrong views.
   */
  private CustomProgressBarHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonsLayout, @NonNull MaterialButton cancelBtn,
      @NonNull LinearLayout detailsLayout, @NonNull TextView messageTxt,
      @NonNull RelativeLayout parentLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressLayout, @NonNull TextView progressPercentTxt,
      @NonNull TextView progressValueTxt) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cancelBtn = cancelBtn;
    this.detailsLayout = detailsLayout;
    this.messageTxt = messageTxt;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressPercentTxt = progressPercentTxt;
    this.progressValueTxt = progressValueTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBarHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBarHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that bind receives the layout's root. parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.custom_progress_bar_horizontal, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBarHorizontalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the thrown error.
    int id;
    // id always holds the id searched last, so after a break it identifies the first view not
    // found.
    missingId: {
      id = R.id.buttons_layout;
      RelativeLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.messageTxt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      // Taken by cast rather than by lookup, before progressBar is searched. A root that is not a
      // RelativeLayout throws ClassCastException at this point.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progressPercentTxt;
      TextView progressPercentTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressPercentTxt == null) {
        break missingId;
      }

      id = R.id.progressValueTxt;
      TextView progressValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressValueTxt == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so both references point to one
      // object.
      return new CustomProgressBarHorizontalBinding((RelativeLayout) rootView, buttonsLayout,
          cancelBtn, detailsLayout, messageTxt, parentLayout, progressBar, progressLayout,
          progressPercentTxt, progressValueTxt);
    }
    // Converts the failing id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
