/*
 * Binds the listitem layout, a RelativeLayout root with a CheckedTextView and an ImageView found
 * by id. inflate creates the view and passes its root to bind. bind checks check, then image, and
 * throws a NullPointerException naming whichever id is missing first, so a returned binding always
 * holds both views.
 */
package com.jalbeza.lw.winter2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbeza.lw.winter2.R;

import androidx.viewbinding.ViewBindings;

public final class ListitemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView check;

  @NonNull
  public final ImageView image;

  private ListitemBinding(@NonNull RelativeLayout rootView, @NonNull CheckedTextView check,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.check = check;
    this.image = image;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own root; when
    // attachToParent is true the add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out skips the constructor call and reaches the throw with id identifying the
    // missing view.
    missingId: {
      id = R.id.check;
      CheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root of another type throws ClassCastException.
      return new ListitemBinding((RelativeLayout) rootView, check, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
