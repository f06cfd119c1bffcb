/*
 * Holds typed references to the views of R.layout.activity_login: two EditText fields, the
 * included title bar and four TextViews. inflate builds the layout and bind resolves all seven ids
 * in field order. The first missing id raises a NullPointerException naming its resource, so
 * construction only succeeds with every view present.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final LayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final TextView tvYs;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText et1,
      @NonNull EditText et2, @NonNull LayoutTitleBinding llTitle, @NonNull TextView tvCode,
      @NonNull TextView tvLogin, @NonNull TextView tvXy, @NonNull TextView tvYs) {
    this.rootView = rootView;
    this.et1 = et1;
    this.et2 = et2;
    this.llTitle = llTitle;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvXy = tvXy;
    this.tvYs = tvYs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form that BaseActivity.inflateBinding finds by reflection and calls once per
    // onCreate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent. The root is
    // then attached by hand if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup reuses id so the single error form names the view actually missing; with
    // R.id.et1 absent, the message ends in that resource's name.
    int id = R.id.et1;
    EditText et1 = ViewBindings.findChildViewById(rootView, id);
    if (et1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.et2;
    EditText et2 = ViewBindings.findChildViewById(rootView, id);
    if (et2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The included title layout gets its own binding, so its inner views are read as llTitle
    // fields.
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    id = R.id.tv_code;
    TextView tvCode = ViewBindings.findChildViewById(rootView, id);
    if (tvCode == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_login;
    TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
    if (tvLogin == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_xy;
    TextView tvXy = ViewBindings.findChildViewById(rootView, id);
    if (tvXy == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_ys;
    TextView tvYs = ViewBindings.findChildViewById(rootView, id);
    if (tvYs == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast ties this binding to a LinearLayout root; another root type throws
    // ClassCastException here.
    return new ActivityLoginBinding((LinearLayout) rootView, et1, et2, llTitle, tvCode, tvLogin, tvXy, tvYs);
  }
}
