/*
 * Binds the activity_video_details layout, exposing a nested title binding and an
 * xyz.doikki.videoplayer VideoView alongside the root LinearLayout. inflate builds the tree and
 * bind resolves both children by id. If either is absent, bind throws NullPointerException with
 * its resource name.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videoplayer.player.VideoView;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_video_details.
 */
public final class ActivityVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding llTitle;

  @NonNull
  public final VideoView player;

  private ActivityVideoDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding llTitle, @NonNull VideoView player) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout itself. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailsBinding bind(@NonNull View rootView) {
    int id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // ll_title is checked and converted before player is looked up, so a title-binding failure is
    // raised ahead of a missing player.
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    id = R.id.player;
    VideoView player = ViewBindings.findChildViewById(rootView, id);
    if (player == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException here if rootView is not a LinearLayout.
    return new ActivityVideoDetailsBinding((LinearLayout) rootView, llTitle, player);
  }
}
