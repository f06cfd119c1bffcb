/*
 * Holds typed references to the views of R.layout.activity_about_as. inflate builds the layout,
 * and bind looks up each required child by id and gives the included title bar its own
 * LayoutTitleBinding. A layout missing any of these ids fails in bind with a NullPointerException
 * naming the resource, so every field is set once construction succeeds.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_about_as.
 */
public final class ActivityAboutAsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding llTitle;

  @NonNull
  public final RecyclerView rv;

  private ActivityAboutAsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding llTitle, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form that BaseActivity.inflateBinding calls by reflection; it inflates with
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards only when asked; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_about_as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAsBinding bind(@NonNull View rootView) {
    int id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The title view is an included layout, so its children are reached through llTitle rather
    // than from this root.
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    id = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ActivityAboutAsBinding((LinearLayout) rootView, llTitle, rv);
  }
}
