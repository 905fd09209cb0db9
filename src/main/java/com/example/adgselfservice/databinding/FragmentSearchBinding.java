/*
 * Exposes the search screen's views as final fields set once by bind: the search view, the scanner
 * button, the products RecyclerView, the categories section and two progress indicators, one
 * circular and one linear. Both inflate overloads inflate the layout and then delegate to bind.
 * bind checks eleven children in a fixed order and throws a NullPointerException naming the first
 * one that is absent. Only the categories section is a nested binding; every other field is a
 * widget taken straight from the tree.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds typed references to the views of fragment_search, all found once in bind. Unlike the home
 * and profile fragment bindings, the root is a RelativeLayout.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Typed to match the cast in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView bottomLayout;

  /**
   * A nested binding, so the categories section's own children are checked when this object is
   * created.
   */
  @NonNull
  public final LayoutCategoriesBinding categoriesLayout;

  /**
   * The circular and linear indicators are separate views with separate ids. bind fails if either
   * one is missing.
   */
  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicator;

  /**
   * bind only finds this view. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView productsRecyclerView;

  @NonNull
  public final ImageButton scannerBtn;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private. bind is the only caller, and it has already null-checked all eleven views.
   */
  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView bottomLayout,
      @NonNull LayoutCategoriesBinding categoriesLayout,
      @NonNull CircularProgressIndicator circularProgressIndicator,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout footerLayout,
      @NonNull LinearProgressIndicator linearProgressIndicator,
      @NonNull RecyclerView productsRecyclerView, @NonNull ImageButton scannerBtn,
      @NonNull SearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomLayout = bottomLayout;
    this.categoriesLayout = categoriesLayout;
    this.circularProgressIndicator = circularProgressIndicator;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.linearProgressIndicator = linearProgressIndicator;
    this.productsRecyclerView = productsRecyclerView;
    this.scannerBtn = scannerBtn;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. An attach request is carried out by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      MaterialCardView bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.categories_layout;
      // The container comes back as a plain View, and the categories binding then binds it. Any
      // missing child inside it throws from that nested bind.
      View categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }
      LayoutCategoriesBinding binding_categoriesLayout = LayoutCategoriesBinding.bind(categoriesLayout);

      id = R.id.circularProgressIndicator;
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.linearProgressIndicator;
      LinearProgressIndicator linearProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicator == null) {
        break missingId;
      }

      id = R.id.products_recyclerView;
      RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scannerBtn;
      ImageButton scannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (scannerBtn == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The type is the appcompat SearchView, so the view with this id must be that class. A
      // different widget class fails with a ClassCastException on assignment.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root of fragment_search is not a RelativeLayout, this cast throws a
      // ClassCastException.
      return new FragmentSearchBinding((RelativeLayout) rootView, appBarLayout, bottomLayout,
          binding_categoriesLayout, circularProgressIndicator, contentLayout, footerLayout,
          linearProgressIndicator, productsRecyclerView, scannerBtn, searchView, toolbar);
    }
    // For example, if scannerBtn is absent, the eight lookups before it pass and id is
    // R.id.scannerBtn. The exception message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
