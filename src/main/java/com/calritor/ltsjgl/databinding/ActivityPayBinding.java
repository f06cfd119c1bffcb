/*
 * Holds typed references to the views of R.layout.activity_pay: two ImageViews, a LinearLayout, a
 * RecyclerView and two TextViews. It binds ivBack directly from this layout instead of through an
 * included LayoutTitleBinding. bind resolves the six ids in field order and throws a
 * NullPointerException naming the first missing resource, so every field is non-null once
 * construction succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_pay.
 */
public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvPay;

  /**
   * Private: bind is the only way to build one, and only after all lookups succeed.
   */
  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llCheck, @NonNull RecyclerView rv,
      @NonNull TextView tv, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCheck = ivCheck;
    this.llCheck = llCheck;
    this.rv = rv;
    this.tv = tv;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form, the one BaseActivity.inflateBinding finds by name and calls through
    // reflection.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value as the layout root. The root is added to the
    // parent below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // id is reassigned for each lookup so the one error form names the absent view; with R.id.rv
    // missing, the first three lookups pass and the message names rv.
    int id = R.id.iv_back;
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    if (ivBack == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_check;
    ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
    if (ivCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_check;
    LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
    if (llCheck == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.rv;
    // The RecyclerView is only found here; its adapter and layout manager are left to the caller.
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv;
    TextView tv = ViewBindings.findChildViewById(rootView, id);
    if (tv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_pay;
    TextView tvPay = ViewBindings.findChildViewById(rootView, id);
    if (tvPay == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires a LinearLayout root; another root type throws ClassCastException.
    return new ActivityPayBinding((LinearLayout) rootView, ivBack, ivCheck, llCheck, rv, tv, tvPay);
  }
}
