/*
 * Holds typed references to the views of R.layout.activity_find: an ImageView and the included
 * title bar. bind checks the ids in field order and stops at the first absent one with a
 * NullPointerException that names it, so a successful bind leaves both fields non-null.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_find.
 */
public final class ActivityFindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LayoutTitleBinding llTitle;

  private ActivityFindBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull LayoutTitleBinding llTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form, which BaseActivity.inflateBinding looks up by name through reflection.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants and returns null when the id is absent;
    // the check below turns that null into an exception.
    int id = R.id.iv;
    ImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Binding the included layout exposes its own children, such as ivBack and tvTitle, through
    // llTitle.
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    return new ActivityFindBinding((LinearLayout) rootView, iv, llTitle);
  }
}
