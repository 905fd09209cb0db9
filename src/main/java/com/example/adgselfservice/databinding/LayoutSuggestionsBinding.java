/*
 * Binds the suggestions layout: a title RelativeLayout with its label, a RecyclerView, the
 * LinearLayout under dots_layout and a MaterialButton. Both inflate overloads inflate the layout
 * and call bind on its root. bind fills the fields only once all five children are found, and
 * otherwise throws with the first missing id.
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

public final class LayoutSuggestionsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final MaterialButton showMoreSuggestionsBtn;

  @NonNull
  public final TextView suggestionsLabel;

  @NonNull
  public final RecyclerView suggestionsRecyclerView;

  @NonNull
  public final RelativeLayout suggestionsTitleLayout;

  private LayoutSuggestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull MaterialButton showMoreSuggestionsBtn,
      @NonNull TextView suggestionsLabel, @NonNull RecyclerView suggestionsRecyclerView,
      @NonNull RelativeLayout suggestionsTitleLayout) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.showMoreSuggestionsBtn = showMoreSuggestionsBtn;
    this.suggestionsLabel = suggestionsLabel;
    this.suggestionsRecyclerView = suggestionsRecyclerView;
    this.suggestionsTitleLayout = suggestionsTitleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView call below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSuggestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Same id as in LayoutRecentPurchasesBinding. The search is limited to this rootView's
      // descendants, so it finds this layout's LinearLayout when the roots differ.
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.showMoreSuggestionsBtn;
      // Must resolve to a MaterialButton; a view of another class under this id throws
      // ClassCastException here instead of reaching the missing-view path.
      MaterialButton showMoreSuggestionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showMoreSuggestionsBtn == null) {
        break missingId;
      }

      id = R.id.suggestions_label;
      TextView suggestionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLabel == null) {
        break missingId;
      }

      id = R.id.suggestions_recyclerView;
      RecyclerView suggestionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.suggestions_title_layout;
      RelativeLayout suggestionsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsTitleLayout == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which throws for any other root type.
      return new LayoutSuggestionsBinding((RelativeLayout) rootView, dotsLayout,
          showMoreSuggestionsBtn, suggestionsLabel, suggestionsRecyclerView,
          suggestionsTitleLayout);
    }
    // Names only the first absent view. For example, if dots_layout exists but
    // showMoreSuggestionsBtn does not, id is R.id.showMoreSuggestionsBtn and the three later
    // lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
