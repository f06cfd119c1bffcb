/*
 * Binds the activity_search layout. inflate creates the view tree, and bind collects five required
 * children: two text views, a nested title binding, a TabLayout and a ViewPager2. It then builds
 * the holder through the private constructor. Lookups run one after another and the first absent
 * id aborts with a NullPointerException, so a partly filled binding is never returned.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView llCopy;

  @NonNull
  public final TextView llDelete;

  @NonNull
  public final LayoutTitleBinding llTitle;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 vp;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView llCopy,
      @NonNull TextView llDelete, @NonNull LayoutTitleBinding llTitle,
      @NonNull TabLayout tablayout, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.llCopy = llCopy;
    this.llDelete = llDelete;
    this.llTitle = llTitle;
    this.tablayout = tablayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching, so the result's root is
    // detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than the parent. Attaching
    // is then done by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id = R.id.ll_copy;
    TextView llCopy = ViewBindings.findChildViewById(rootView, id);
    if (llCopy == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_delete;
    TextView llDelete = ViewBindings.findChildViewById(rootView, id);
    if (llDelete == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The found ll_title view is wrapped in its own LayoutTitleBinding here, before tablayout and
    // vp are looked up, so any exception from that call comes first.
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    id = R.id.tablayout;
    TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
    if (tablayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.vp;
    ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
    if (vp == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast comes last, so a root that is not a LinearLayout throws ClassCastException only
    // after all five lookups succeed.
    return new ActivitySearchBinding((LinearLayout) rootView, llCopy, llDelete, llTitle, tablayout, vp);
  }
}
