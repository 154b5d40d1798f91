/*
 * Binds the multilistitem layout, a RelativeLayout root with a CheckBox, a TextView and an
 * ImageView resolved by id. inflate builds the tree and hands the root to bind. bind checks box,
 * checkMulti and imageMulti in that order and throws a NullPointerException naming the first one
 * absent, so a binding exists only when all three were found.
 */
package com.jalbeza.lw.winter2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbeza.lw.winter2.R;

import androidx.viewbinding.ViewBindings;

public final class MultilistitemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox box;

  /**
   * Typed as TextView, so subclasses such as CheckBox under this id also satisfy the lookup.
   */
  @NonNull
  public final TextView checkMulti;

  @NonNull
  public final ImageView imageMulti;

  private MultilistitemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox box,
      @NonNull TextView checkMulti, @NonNull ImageView imageMulti) {
    this.rootView = rootView;
    this.box = box;
    this.checkMulti = checkMulti;
    this.imageMulti = imageMulti;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilistitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultilistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.multilistitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilistitemBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // A break leaves id holding the failed lookup. For example, if checkMulti is missing, box has
    // already been found but the error names checkMulti.
    missingId: {
      id = R.id.box;
      CheckBox box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.checkMulti;
      TextView checkMulti = ViewBindings.findChildViewById(rootView, id);
      if (checkMulti == null) {
        break missingId;
      }

      id = R.id.imageMulti;
      ImageView imageMulti = ViewBindings.findChildViewById(rootView, id);
      if (imageMulti == null) {
        break missingId;
      }

      // The root cast is unchecked, so another root type throws ClassCastException.
      return new MultilistitemBinding((RelativeLayout) rootView, box, checkMulti, imageMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
