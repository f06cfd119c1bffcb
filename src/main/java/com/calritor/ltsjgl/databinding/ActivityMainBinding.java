/*
 * Holds typed references to the views of R.layout.activity_main: a ViewPager2, a navigation view,
 * and three sets of LinearLayout, ImageView and TextView named home, manager and mine. inflate
 * builds the layout and bind resolves all eleven ids in field order, throwing a
 * NullPointerException that names the first missing resource. Nothing here is bound through a
 * nested binding; every field is a plain view found under the root, and a successful bind leaves
 * all of them non-null.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivManager;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llManager;

  @NonNull
  public final LinearLayout llMine;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View navigation;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private: only bind builds instances, and only once every lookup has passed.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHome,
      @NonNull ImageView ivManager, @NonNull ImageView ivMine, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llManager, @NonNull LinearLayout llMine, @NonNull View navigation,
      @NonNull TextView tvHome, @NonNull TextView tvManager, @NonNull TextView tvMine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.ivManager = ivManager;
    this.ivMine = ivMine;
    this.llHome = llHome;
    this.llManager = llManager;
    this.llMine = llMine;
    this.navigation = navigation;
    this.tvHome = tvHome;
    this.tvManager = tvManager;
    this.tvMine = tvMine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form called by BaseActivity.inflateBinding through reflection; setContentView
    // then attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent. That
    // root is added to the parent only if asked, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the shared message names the view actually missing.
    // If R.id.ll_mine were absent, the first five lookups would pass and the error would name
    // ll_mine.
    int id = R.id.iv_home;
    // findChildViewById searches the descendants of rootView, not only its direct children.
    ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
    if (ivHome == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_manager;
    ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
    if (ivManager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_mine;
    ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
    if (ivMine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_home;
    LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
    if (llHome == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_manager;
    LinearLayout llManager = ViewBindings.findChildViewById(rootView, id);
    if (llManager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_mine;
    LinearLayout llMine = ViewBindings.findChildViewById(rootView, id);
    if (llMine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.navigation;
    // Found as a plain View, whatever widget the layout uses for this id.
    View navigation = ViewBindings.findChildViewById(rootView, id);
    if (navigation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_home;
    TextView tvHome = ViewBindings.findChildViewById(rootView, id);
    if (tvHome == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_manager;
    TextView tvManager = ViewBindings.findChildViewById(rootView, id);
    if (tvManager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_mine;
    TextView tvMine = ViewBindings.findChildViewById(rootView, id);
    if (tvMine == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The pager is checked last; a missing pager still aborts the whole bind.
    id = R.id.viewPager;
    ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a LinearLayout for this cast to succeed.
    return new ActivityMainBinding((LinearLayout) rootView, ivHome, ivManager, ivMine, llHome, llManager, llMine, navigation, tvHome, tvManager, tvMine, viewPager);
  }
}
