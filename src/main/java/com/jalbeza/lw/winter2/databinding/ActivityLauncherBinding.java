/*
 * Holds typed references to the views of the activity_launcher layout, so callers can reach them
 * without their own findViewById calls. inflate builds the layout from a LayoutInflater and hands
 * the root to bind. bind looks up each required child by id and either constructs the binding or
 * throws, naming the first missing id. The constructor is private and every reference is final, so
 * a binding can only come from these static methods and always mirrors one inflated view tree.
 */
package com.jalbeza.lw.winter2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbeza.lw.winter2.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityLauncherBinding {
  /**
   * Root of the inflated tree, kept private and handed out through getRoot; bind casts the view it
   * receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final Button buttonMoreFreeApps;

  @NonNull
  public final Button buttonSetWallpaper;

  @NonNull
  public final Button buttonViewMyOtherApps;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ListView listViewFreeApps;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewRecommendedApps;

  private ActivityLauncherBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bannerContainer, @NonNull Button buttonMoreFreeApps,
      @NonNull Button buttonSetWallpaper, @NonNull Button buttonViewMyOtherApps,
      @NonNull ImageView imageView1, @NonNull ListView listViewFreeApps,
      @NonNull TextView textView1, @NonNull TextView textViewRecommendedApps) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonMoreFreeApps = buttonMoreFreeApps;
    this.buttonSetWallpaper = buttonSetWallpaper;
    this.buttonViewMyOtherApps = buttonViewMyOtherApps;
    this.imageView1 = imageView1;
    this.listViewFreeApps = listViewFreeApps;
    this.textView1 = textView1;
    this.textViewRecommendedApps = textViewRecommendedApps;
  }

  /**
   * Returns the root view that was given to bind; every public child field lies beneath it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to decide where the root goes.
   */
  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so the inflater can use it for the root's layout
    // parameters without adding the view. Adding is done separately below so that bind always
    // receives the layout's own root; attaching through the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, bannerContainer first and textViewRecommendedApps last, and stop
   * at the first miss, so only the first absent id is reported even when several are missing.
   */
  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // The labeled block acts as a single exit: any break skips the return and falls through to the
    // error path with id still holding the failed lookup.
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById searches the descendants of rootView and yields null when nothing has
      // that id; a view of another class under that id fails the implicit cast with
      // ClassCastException instead.
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonMoreFreeApps;
      Button buttonMoreFreeApps = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreFreeApps == null) {
        break missingId;
      }

      id = R.id.buttonSetWallpaper;
      Button buttonSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetWallpaper == null) {
        break missingId;
      }

      id = R.id.buttonViewMyOtherApps;
      Button buttonViewMyOtherApps = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewMyOtherApps == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.listViewFreeApps;
      ListView listViewFreeApps = ViewBindings.findChildViewById(rootView, id);
      if (listViewFreeApps == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textViewRecommendedApps;
      TextView textViewRecommendedApps = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecommendedApps == null) {
        break missingId;
      }

      // rootView is cast here without a check, so a root that is not a LinearLayout throws
      // ClassCastException even after all children were found.
      return new ActivityLauncherBinding((LinearLayout) rootView, bannerContainer,
          buttonMoreFreeApps, buttonSetWallpaper, buttonViewMyOtherApps, imageView1,
          listViewFreeApps, textView1, textViewRecommendedApps);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
