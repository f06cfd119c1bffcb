/*
 * Holds typed references to the views of R.layout.activity_guide, whose root is a RelativeLayout:
 * a ViewPager2 and a TextView, with no title bar. bind resolves both ids and throws a
 * NullPointerException naming any one that is absent.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_guide.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final ViewPager2 vp;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvNext,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent because the caller attaches the root, as BaseActivity does through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout itself rather than the parent; the root
    // is added by hand below when requested.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id = R.id.tv_next;
    TextView tvNext = ViewBindings.findChildViewById(rootView, id);
    if (tvNext == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.vp;
    // The pager is looked up last, so a missing tv_next is reported before it.
    ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
    if (vp == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root other than RelativeLayout would fail this cast.
    return new ActivityGuideBinding((RelativeLayout) rootView, tvNext, vp);
  }
}
