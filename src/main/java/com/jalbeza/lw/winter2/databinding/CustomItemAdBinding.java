/*
 * Binds the custom_item_ad layout: inflate builds it, and bind resolves four required children
 * (adsBox, imageAdIcon, layoutList and textViewAdTitle) beneath a FrameLayout root. The lookups
 * happen in that order, and the first one that comes back null ends binding with a
 * NullPointerException naming that id. A binding object therefore exists only when all four views
 * were found.
 */
package com.jalbeza.lw.winter2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbeza.lw.winter2.R;

import androidx.viewbinding.ViewBindings;

public final class CustomItemAdBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adsBox;

  @NonNull
  public final ImageView imageAdIcon;

  @NonNull
  public final RelativeLayout layoutList;

  @NonNull
  public final TextView textViewAdTitle;

  private CustomItemAdBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout adsBox,
      @NonNull ImageView imageAdIcon, @NonNull RelativeLayout layoutList,
      @NonNull TextView textViewAdTitle) {
    this.rootView = rootView;
    this.adsBox = adsBox;
    this.imageAdIcon = imageAdIcon;
    this.layoutList = layoutList;
    this.textViewAdTitle = textViewAdTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; attachToParent true with a null
   * parent makes addView throw NullPointerException.
   */
  @NonNull
  public static CustomItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemAdBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this block skips the return and leaves id equal to the lookup that failed.
    // For example, if layoutList is missing, id is R.id.layoutList and the message names it, even
    // when textViewAdTitle is also absent.
    missingId: {
      id = R.id.adsBox;
      // A null here means no descendant has this id; a descendant of a different class under this
      // id fails the implicit cast with ClassCastException instead.
      RelativeLayout adsBox = ViewBindings.findChildViewById(rootView, id);
      if (adsBox == null) {
        break missingId;
      }

      id = R.id.imageAdIcon;
      ImageView imageAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAdIcon == null) {
        break missingId;
      }

      id = R.id.layoutList;
      RelativeLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.textViewAdTitle;
      TextView textViewAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root other than a FrameLayout throws
      // ClassCastException.
      return new CustomItemAdBinding((FrameLayout) rootView, adsBox, imageAdIcon, layoutList,
          textViewAdTitle);
    }
    // Resolving the id to its resource name makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
