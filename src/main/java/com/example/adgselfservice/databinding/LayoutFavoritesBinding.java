/*
 * Holds typed references into the favorites layout: a dots row, a label, a RecyclerView, a title
 * row, a show-more button, and the root itself under a second name. Control runs from either
 * inflate overload, which inflates R.layout.layout_favorites, into bind. bind checks five child
 * ids in order and builds an instance only when all of them are found. A missing child throws
 * NullPointerException naming its id, and a root that is not a RelativeLayout throws
 * ClassCastException.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView favoritesLabel;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final RelativeLayout favoritesTitleLayout;

  /**
   * Always the same object as getRoot(), because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialButton showMoreFavoritesBtn;

  private LayoutFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull TextView favoritesLabel,
      @NonNull RecyclerView favoritesRecyclerView, @NonNull RelativeLayout favoritesTitleLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull MaterialButton showMoreFavoritesBtn) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.favoritesLabel = favoritesLabel;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.favoritesTitleLayout = favoritesTitleLayout;
    this.relativeLayout = relativeLayout;
    this.showMoreFavoritesBtn = showMoreFavoritesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_favorites, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException from addView. The
    // inflater itself never attaches, because false is passed to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.favorites_label;
      TextView favoritesLabel = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLabel == null) {
        break missingId;
      }

      id = R.id.favorites_recyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.favorites_title_layout;
      RelativeLayout favoritesTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitleLayout == null) {
        break missingId;
      }

      // The root is reused instead of looked up, because findChildViewById searches only below
      // rootView and cannot return the root. This cast runs before showMoreFavoritesBtn is
      // checked, so a root of another class fails here with ClassCastException even if that button
      // is also missing.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.showMoreFavoritesBtn;
      MaterialButton showMoreFavoritesBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreFavoritesBtn == null) {
        break missingId;
      }

      return new LayoutFavoritesBinding((RelativeLayout) rootView, dotsLayout, favoritesLabel,
          favoritesRecyclerView, favoritesTitleLayout, relativeLayout, showMoreFavoritesBtn);
    }
    // If two ids are missing, for example favorites_label and showMoreFavoritesBtn, only the one
    // checked first, favorites_label, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
