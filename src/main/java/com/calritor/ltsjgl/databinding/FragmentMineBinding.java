/*
 * Binds the fragment_mine layout: an avatar image, two clickable rows, a RecyclerView and three
 * TextViews under a RelativeLayout root. It also binds one nested layout, whose children go
 * through LlPermissonBinding's own checks. inflate inflates the layout unattached, attaches it on
 * request and then calls bind. bind checks children in field order and throws a
 * NullPointerException for the first ID it cannot find.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.fragment_mine.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The cast in bind makes this a RelativeLayout; any other root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * A whole binding rather than a view: its own fields reach the children inside the ll_permission
   * layout.
   */
  @NonNull
  public final LlPermissonBinding llPermission;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvName;

  /**
   * Reached only from bind, after every lookup, the nested bind included, has succeeded.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LinearLayout llLogin, @NonNull LlPermissonBinding llPermission,
      @NonNull LinearLayout llVip, @NonNull RecyclerView rv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llLogin = llLogin;
    this.llPermission = llPermission;
    this.llVip = llVip;
    this.rv = rv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so parent only supplies LayoutParams until
    // addView below runs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup is by ID under rootView. The first miss throws and the remaining IDs are not
    // tried, so only one missing view is reported per failure.
    int id = R.id.iv_avatar;
    ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
    if (ivAvatar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_login;
    LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
    if (llLogin == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_permission;
    // Kept as a plain View because its only use is to be bound in turn.
    View llPermissionView = ViewBindings.findChildViewById(rootView, id);
    if (llPermissionView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Binding the nested layout can itself throw, for a child missing inside ll_permission, before
    // ll_vip and the later IDs are even looked up.
    LlPermissonBinding llPermission = LlPermissonBinding.bind(llPermissionView);

    id = R.id.ll_vip;
    LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
    if (llVip == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.rv;
    // The RecyclerView is only found here; its adapter and layout manager are left to the caller.
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_1;
    TextView tv1 = ViewBindings.findChildViewById(rootView, id);
    if (tv1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_2;
    TextView tv2 = ViewBindings.findChildViewById(rootView, id);
    if (tv2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_name;
    TextView tvName = ViewBindings.findChildViewById(rootView, id);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast last, after all eight lookups succeed.
    return new FragmentMineBinding((RelativeLayout) rootView, ivAvatar, llLogin, llPermission, llVip, rv, tv1, tv2, tvName);
  }
}
