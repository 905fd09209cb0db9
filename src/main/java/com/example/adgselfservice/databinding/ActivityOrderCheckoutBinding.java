/*
 * Binds the activity_order_checkout layout, whose root is a FrameLayout exposed twice, through
 * getRoot and as container. inflate builds the layout and calls bind, which needs no id lookups
 * because the container is the root itself.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.adgselfservice.R;

public final class ActivityOrderCheckoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityOrderCheckoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCheckoutBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, the null root is rejected explicitly, and the message holds
    // only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and rootView are the same object. The cast throws ClassCastException when the root
    // is not a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityOrderCheckoutBinding((FrameLayout) rootView, container);
  }
}
