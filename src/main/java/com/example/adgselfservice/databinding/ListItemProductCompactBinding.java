/*
 * Binds the list_item_product_compact layout, whose root is a MaterialCardView, to typed final
 * fields for the root and seven named children. inflate produces the view tree and delegates to
 * bind. bind resolves the children by id and passes them, with the root, to the private
 * constructor. Any absent id stops bind with a NullPointerException naming that id, so a returned
 * binding never holds a null field.
 */
package com.example.adgselfservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.adgselfservice.R;
import com.google.android.material.card.MaterialCardView;

public final class ListItemProductCompactBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * A card nested inside the root, separate from materialCardView, which is the root itself.
   */
  @NonNull
  public final MaterialCardView discountLayout;

  @NonNull
  public final TextView discountText;

  /**
   * Must be an ImageButton, because bind casts the view found under favoriteBtn to that type.
   */
  @NonNull
  public final ImageButton favoriteBtn;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * Same object as rootView. bind assigns it from the cast root, not by an id search.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  private ListItemProductCompactBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView discountLayout, @NonNull TextView discountText,
      @NonNull ImageButton favoriteBtn, @NonNull RelativeLayout imageLayout,
      @NonNull MaterialCardView materialCardView, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.favoriteBtn = favoriteBtn;
    this.imageLayout = imageLayout;
    this.materialCardView = materialCardView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's root because attachToRoot is false. A given parent only
    // supplies layout parameters unless attachToParent asks for the addView below, which throws on
    // a null parent.
    View root = inflater.inflate(R.layout.list_item_product_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductCompactBinding bind(@NonNull View rootView) {
    int id;
    // id records the search in progress so the break carries it out. For example, with
    // discount_layout and discount_text present but favoriteBtn absent, the block exits with id
    // set to R.id.favoriteBtn and the later views are not searched.
    missingId: {
      id = R.id.discount_layout;
      MaterialCardView discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.favoriteBtn;
      ImageButton favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView, before
      // the remaining views are checked.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // Reached only after all seven searches succeed, so every argument is non-null.
      return new ListItemProductCompactBinding((MaterialCardView) rootView, discountLayout,
          discountText, favoriteBtn, imageLayout, materialCardView, nameText, priceText,
          productImage);
    }
    // Converts the int id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
