/*
 * Typed wrapper for R.layout.activity_one_key_login that exposes only its FrameLayout root. No
 * child ids are looked up, so bind never throws for a missing view and only needs the root to be a
 * FrameLayout.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_one_key_login.
 */
public final class ActivityOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityOneKeyLoginBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form that BaseActivity.inflateBinding calls by reflection.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneKeyLoginBinding bind(@NonNull View rootView) {
    // The only check is this cast; a root of another type throws ClassCastException.
    return new ActivityOneKeyLoginBinding((FrameLayout) rootView);
  }
}
