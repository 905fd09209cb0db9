/*
 * Gives typed access to the views of the dialog_edit layout, whose root is a ScrollView. Each
 * inflate overload inflates that layout and passes the root to bind. bind resolves nine required
 * children by id in a fixed order and builds an instance only once all are found. parentLayout and
 * getRoot refer to the same ScrollView, and every field is final once the private constructor has
 * set it.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.button.MaterialButton;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnNo;

  @NonNull
  public final MaterialButton btnYes;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView messageTxt;

  @NonNull
  public final ScrollView parentLayout;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final RelativeLayout tittleLayout;

  /**
   * Reached only from bind, after each lookup has returned non-null, so every public field is set.
   */
  private DialogEditBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnNo,
      @NonNull MaterialButton btnYes, @NonNull LinearLayout buttonsLayout,
      @NonNull EditText editText, @NonNull ImageView imgIcon, @NonNull RelativeLayout infoLayout,
      @NonNull TextView messageTxt, @NonNull ScrollView parentLayout, @NonNull TextView titleTxt,
      @NonNull RelativeLayout tittleLayout) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.buttonsLayout = buttonsLayout;
    this.editText = editText;
    this.imgIcon = imgIcon;
    this.infoLayout = infoLayout;
    this.messageTxt = messageTxt;
    this.parentLayout = parentLayout;
    this.titleTxt = titleTxt;
    this.tittleLayout = tittleLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that attaching goes through addView below. Calling with
    // attachToParent true and a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the exception below reports.
    int id;
    missingId: {
      id = R.id.btnNo;
      MaterialButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      MaterialButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // Resource ids may use underscores where fields use camel case: the buttons_layout id fills
      // buttonsLayout, and tittle_layout below fills tittleLayout.
      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      // The lookup result is cast to the declared type, so a view with this id that is not an
      // EditText fails with ClassCastException rather than breaking out.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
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

      // The root is taken as parentLayout without a lookup, and a root that is not a ScrollView
      // fails this cast.
      ScrollView parentLayout = (ScrollView) rootView;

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

      return new DialogEditBinding((ScrollView) rootView, btnNo, btnYes, buttonsLayout, editText,
          imgIcon, infoLayout, messageTxt, parentLayout, titleTxt, tittleLayout);
    }
    // Builds a message ending in the resource name, such as package:id/editText when only the edit
    // field is absent. If several are missing, the first missing id in lookup order is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
