/*
 * Binds the item_ad layout, a RelativeLayout root holding two ImageViews and a TextView that bind
 * resolves by id. inflate creates the tree and defers to bind. bind builds the binding only after
 * all three lookups succeed; otherwise it throws a NullPointerException naming the first missing
 * id, checking imageAdIcon, imageView and textViewAdTitle in that order.
 */
package com.jalbeza.lw.winter2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbeza.lw.winter2.R;

import androidx.viewbinding.ViewBindings;

public final class ItemAdBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAdIcon;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewAdTitle;

  private ItemAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageAdIcon,
      @NonNull ImageView imageView, @NonNull TextView textViewAdTitle) {
    this.rootView = rootView;
    this.imageAdIcon = imageAdIcon;
    this.imageView = imageView;
    this.textViewAdTitle = textViewAdTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, which
    // bind requires; attaching through the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Each null result breaks out here with id set to that lookup, so the error names exactly the
    // view that was absent.
    missingId: {
      id = R.id.imageAdIcon;
      ImageView imageAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAdIcon == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewAdTitle;
      TextView textViewAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdTitle == null) {
        break missingId;
      }

      // The root cast is unchecked, so any other root type throws ClassCastException at this
      // point.
      return new ItemAdBinding((RelativeLayout) rootView, imageAdIcon, imageView, textViewAdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
