package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Views of fragment_cart.xml, found once in bind.
 */
public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final RelativeLayout emptyCartLayout;

  @NonNull
  public final MaterialButton goToCheckoutBtn;

  @NonNull
  public final MaterialButton goToSearchBtn;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final TextView oldAmountText;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCartBinding(@NonNull RelativeLayout rootView, @NonNull TextView amountText,
      @NonNull RelativeLayout cartLayout, @NonNull RelativeLayout emptyCartLayout,
      @NonNull MaterialButton goToCheckoutBtn, @NonNull MaterialButton goToSearchBtn,
      @NonNull RecyclerView itemsRecyclerView, @NonNull TextView oldAmountText,
      @NonNull LinearProgressIndicator progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.cartLayout = cartLayout;
    this.emptyCartLayout = emptyCartLayout;
    this.goToCheckoutBtn = goToCheckoutBtn;
    this.goToSearchBtn = goToSearchBtn;
    this.itemsRecyclerView = itemsRecyclerView;
    this.oldAmountText = oldAmountText;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      RelativeLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.empty_cart_layout;
      RelativeLayout emptyCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartLayout == null) {
        break missingId;
      }

      id = R.id.goToCheckoutBtn;
      MaterialButton goToCheckoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToCheckoutBtn == null) {
        break missingId;
      }

      id = R.id.goToSearchBtn;
      MaterialButton goToSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToSearchBtn == null) {
        break missingId;
      }

      id = R.id.items_recyclerView;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.old_amount_text;
      TextView oldAmountText = ViewBindings.findChildViewById(rootView, id);
      if (oldAmountText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCartBinding((RelativeLayout) rootView, amountText, cartLayout,
          emptyCartLayout, goToCheckoutBtn, goToSearchBtn, itemsRecyclerView, oldAmountText,
          progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
