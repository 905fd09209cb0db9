/*
 * Binds layout_cart_empty, a RelativeLayout that holds a button, an image, a title text and a
 * message text, to typed fields. inflate builds the layout and calls bind. bind finds each child
 * by id in order and throws a NullPointerException that names the first one missing. This layout
 * has no nested bindings.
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

public final class LayoutCartEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as MaterialButton. A view with this id of another class would fail with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only path, and it has checked all four views first.
   */
  private LayoutCartEmptyBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnNo,
      @NonNull ImageView image, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.image = image;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false.
    // Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartEmptyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNo;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every field is non-null and the root cast below is
      // the only step left that can fail.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutCartEmptyBinding((RelativeLayout) rootView, btnNo, image, messageText,
          titleText);
    }
    // For example, a missing message_text leaves id at R.id.message_text, since the btnNo and
    // image lookups passed. Its resource name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
