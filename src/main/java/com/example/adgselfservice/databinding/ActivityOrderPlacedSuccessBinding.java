/*
 * Binds the activity_order_placed_success layout, exposing a MaterialButton, an ImageView and two
 * TextViews under a RelativeLayout root. inflate builds the view tree and defers to bind. bind
 * looks the four children up in the order btnAction, imgIcon, messageTxt, titleTxt and throws
 * naming the first one missing.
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

public final class ActivityOrderPlacedSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private, and bind is its only caller, passing views it has already checked for null.
   */
  private ActivityOrderPlacedSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ImageView imgIcon, @NonNull TextView messageTxt,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgIcon = imgIcon;
    this.messageTxt = messageTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderPlacedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. parent still supplies layout params during
   * inflation even when the root is not attached.
   */
  @NonNull
  public static ActivityOrderPlacedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_placed_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPlacedSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, if only titleTxt is absent, the first three lookups succeed and the exception
    // names titleTxt's id.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.messageTxt;
      TextView messageTxt = ViewBindings.findChildViewById(rootView, id);
      if (messageTxt == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown.
      return new ActivityOrderPlacedSuccessBinding((RelativeLayout) rootView, btnAction, imgIcon,
          messageTxt, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
