/*
 * Binds the activity_user_info layout into a holder of five required child references plus the
 * root LinearLayout. The public inflate overloads produce the view tree and pass its root to bind.
 * bind finds each child by id and converts the ll_title view into a nested LayoutTitleBinding.
 * Only then does it call the private constructor, so the final fields are all set once an instance
 * exists.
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

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_user_info.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView ll3;

  @NonNull
  public final TextView ll4;

  @NonNull
  public final LayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvName;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView ll3, @NonNull TextView ll4, @NonNull LayoutTitleBinding llTitle,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llTitle = llTitle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout rather than the parent, which inflate would
    // return when attaching.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup that returns null throws at once. With several children absent, only the first
    // in this order is reported: iv_avatar, ll3, ll4, ll_title, tv_name.
    int id = R.id.iv_avatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll3;
    TextView ll3 = ViewBindings.findChildViewById(rootView, id);
    if (ll3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll4;
    TextView ll4 = ViewBindings.findChildViewById(rootView, id);
    if (ll4 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The nested binding receives the found ll_title view, not rootView.
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Casting after every lookup means a wrong root type surfaces as ClassCastException rather
    // than as a missing-view error.
    return new ActivityUserInfoBinding((LinearLayout) rootView, ivAvatar, ll3, ll4, llTitle, tvName);
  }
}
