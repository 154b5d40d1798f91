/*
 * Binds the link_preference_big_green layout, resolving an ImageView and a TextView by id and
 * exposing the RelativeLayout root twice, as rootView and as widgetFrame. inflate builds the tree
 * and calls bind. bind checks imageGPIcon before txvLinkDescription and throws a
 * NullPointerException naming the first one that is missing.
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

public final class LinkPreferenceBigGreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageGPIcon;

  @NonNull
  public final TextView txvLinkDescription;

  /**
   * Same object as the root; it is not looked up by id, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout widgetFrame;

  private LinkPreferenceBigGreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageGPIcon, @NonNull TextView txvLinkDescription,
      @NonNull RelativeLayout widgetFrame) {
    this.rootView = rootView;
    this.imageGPIcon = imageGPIcon;
    this.txvLinkDescription = txvLinkDescription;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPreferenceBigGreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkPreferenceBigGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; adding to it happens below, and requesting that with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.link_preference_big_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkPreferenceBigGreenBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // A break leaves id set to the failed lookup, which the code after the block turns into the
    // error message.
    missingId: {
      id = R.id.imageGPIcon;
      ImageView imageGPIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageGPIcon == null) {
        break missingId;
      }

      id = R.id.txvLinkDescription;
      TextView txvLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (txvLinkDescription == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout widgetFrame = (RelativeLayout) rootView;

      return new LinkPreferenceBigGreenBinding((RelativeLayout) rootView, imageGPIcon,
          txvLinkDescription, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
