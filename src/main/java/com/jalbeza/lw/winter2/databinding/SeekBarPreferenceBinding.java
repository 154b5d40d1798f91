/*
 * Binds the seek_bar_preference layout: six children resolved by id beneath a RelativeLayout root,
 * which is also exposed as widgetFrame. inflate creates the tree and passes its root to bind. bind
 * looks up the bar container, the two unit labels, the value label, the title and the title
 * container in that order. The first lookup that returns null aborts with a NullPointerException
 * naming that id, so a returned binding always holds every view.
 */
package com.jalbeza.lw.winter2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbeza.lw.winter2.R;

import androidx.viewbinding.ViewBindings;

public final class SeekBarPreferenceBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout seekBarPrefBarContainer;

  @NonNull
  public final TextView seekBarPrefUnitsLeft;

  @NonNull
  public final TextView seekBarPrefUnitsRight;

  @NonNull
  public final TextView seekBarPrefValue;

  /**
   * Found under the platform id android.R.id.title, not an app id.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * The same object as the root, so it needs no lookup and is never reported missing.
   */
  @NonNull
  public final RelativeLayout widgetFrame;

  private SeekBarPreferenceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout seekBarPrefBarContainer, @NonNull TextView seekBarPrefUnitsLeft,
      @NonNull TextView seekBarPrefUnitsRight, @NonNull TextView seekBarPrefValue,
      @NonNull TextView title, @NonNull LinearLayout titleContainer,
      @NonNull RelativeLayout widgetFrame) {
    this.rootView = rootView;
    this.seekBarPrefBarContainer = seekBarPrefBarContainer;
    this.seekBarPrefUnitsLeft = seekBarPrefUnitsLeft;
    this.seekBarPrefUnitsRight = seekBarPrefUnitsRight;
    this.seekBarPrefValue = seekBarPrefValue;
    this.title = title;
    this.titleContainer = titleContainer;
    this.widgetFrame = widgetFrame;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters; adding to it happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.seek_bar_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarPreferenceBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // A break exits with id still set to the failed lookup. For example, if seekBarPrefValue is
    // absent, id is R.id.seekBarPrefValue and the later title and titleContainer lookups never
    // run.
    missingId: {
      id = R.id.seekBarPrefBarContainer;
      LinearLayout seekBarPrefBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPrefBarContainer == null) {
        break missingId;
      }

      id = R.id.seekBarPrefUnitsLeft;
      TextView seekBarPrefUnitsLeft = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPrefUnitsLeft == null) {
        break missingId;
      }

      id = R.id.seekBarPrefUnitsRight;
      TextView seekBarPrefUnitsRight = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPrefUnitsRight == null) {
        break missingId;
      }

      id = R.id.seekBarPrefValue;
      TextView seekBarPrefValue = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPrefValue == null) {
        break missingId;
      }

      // Switches to the platform id namespace, so a missing title is named in the android package.
      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reusing the root for widgetFrame means a root that is not a RelativeLayout throws
      // ClassCastException here rather than a missing-id error.
      RelativeLayout widgetFrame = (RelativeLayout) rootView;

      return new SeekBarPreferenceBinding((RelativeLayout) rootView, seekBarPrefBarContainer,
          seekBarPrefUnitsLeft, seekBarPrefUnitsRight, seekBarPrefValue, title, titleContainer,
          widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
