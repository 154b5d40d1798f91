/*
 * Binds the lists_preferences layout: a RelativeLayout root with a banner container, a ListView
 * and a plain View, all found by id. inflate passes its root to bind, which looks them up in that
 * order and throws a NullPointerException naming the first missing id. The list uses the platform
 * id android.R.id.list rather than an app id.
 */
package com.jalbeza.lw.winter2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbeza.lw.winter2.R;

import androidx.viewbinding.ViewBindings;

public final class ListsPreferencesBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ListView list;

  /**
   * Typed as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View spaceLine;

  private ListsPreferencesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull ListView list, @NonNull View spaceLine) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.list = list;
    this.spaceLine = spaceLine;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind always gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.lists_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListsPreferencesBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // This is a platform id, so if the view is missing the message names it in the android
      // package rather than the app's.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      // Any View matches here, so this lookup fails only when the id is absent.
      View spaceLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceLine == null) {
        break missingId;
      }

      return new ListsPreferencesBinding((RelativeLayout) rootView, bannerContainer, list,
          spaceLine);
    }
    // getResourceName works for both app and platform ids, giving a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
