/*
 * Gives typed access to the views of the dialog_info layout, whose root is a RelativeLayout. The
 * inflate overloads inflate dialog_info and delegate to bind. bind must find all seven children by
 * id before the private constructor runs, and it reuses the root as parentLayout. getRoot and
 * parentLayout therefore return the same view.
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

public final class DialogInfoBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final RelativeLayout tittleLayout;

  /**
   * Only bind calls this, so each argument has already been found and the object is never partly
   * filled.
   */
  private DialogInfoBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnOk,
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
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, returning a detached root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params at this point. Attaching is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants. A view with this id but another class
      // fails the cast to RelativeLayout with ClassCastException instead of breaking out.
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

      // There is no lookup for parentLayout: the root itself is used, cast to RelativeLayout.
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

      return new DialogInfoBinding((RelativeLayout) rootView, btnOk, iconLayout, imgIcon, infoLayout,
          messageTxt, parentLayout, titleTxt, tittleLayout);
    }
    // With several views missing, only the earliest in lookup order is named. For example, absent
    // iconLayout and titleTxt yield a message ending in id/iconLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
