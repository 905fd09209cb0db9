/*
 * Wraps the fragment_home view tree in an object with one final field per required view, filled
 * once by bind after it has checked that each child exists. Both inflate overloads build the tree
 * from the layout and then pass its root to bind, so a caller can inflate a new tree or bind one
 * that already exists. The deals, favorites, recent purchases and suggestions sections are nested
 * bindings, each bound from its container view, while the other fields are plain widgets. A
 * missing view stops binding with a NullPointerException that names it.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as CoordinatorLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LayoutDealsBinding dealsLayout;

  @NonNull
  public final LayoutFavoritesBinding favoritesLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final LayoutRecentPurchasesBinding recentPurchasesLayout;

  @NonNull
  public final LayoutSuggestionsBinding suggestionsLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout contentLayout,
      @NonNull LayoutDealsBinding dealsLayout, @NonNull LayoutFavoritesBinding favoritesLayout,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull LayoutRecentPurchasesBinding recentPurchasesLayout,
      @NonNull LayoutSuggestionsBinding suggestionsLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.dealsLayout = dealsLayout;
    this.favoritesLayout = favoritesLayout;
    this.progressBar = progressBar;
    this.recentPurchasesLayout = recentPurchasesLayout;
    this.suggestionsLayout = suggestionsLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout is inflated without the parent's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout params. The addView
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null instead of throwing when no child has the id. The null
      // checks that follow depend on this.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deals_layout;
      View dealsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dealsLayout == null) {
        break missingId;
      }
      // The container is bound through the included layout's own bind. That call throws for any
      // missing child of the section before this method reaches the next lookup.
      LayoutDealsBinding binding_dealsLayout = LayoutDealsBinding.bind(dealsLayout);

      id = R.id.favorites_layout;
      View favoritesLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLayout == null) {
        break missingId;
      }
      LayoutFavoritesBinding binding_favoritesLayout = LayoutFavoritesBinding.bind(favoritesLayout);

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recent_purchases_layout;
      View recentPurchasesLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentPurchasesLayout == null) {
        break missingId;
      }
      LayoutRecentPurchasesBinding binding_recentPurchasesLayout = LayoutRecentPurchasesBinding.bind(recentPurchasesLayout);

      id = R.id.suggestions_layout;
      View suggestionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLayout == null) {
        break missingId;
      }
      LayoutSuggestionsBinding binding_suggestionsLayout = LayoutSuggestionsBinding.bind(suggestionsLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root of fragment_home is a CoordinatorLayout. Any other root type
      // fails here with a ClassCastException, not with the missing-view message.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, appBarLayout, contentLayout,
          binding_dealsLayout, binding_favoritesLayout, progressBar, binding_recentPurchasesLayout,
          binding_suggestionsLayout, toolbar);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // content_layout is absent, appBarLayout has already passed, id is R.id.content_layout, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
