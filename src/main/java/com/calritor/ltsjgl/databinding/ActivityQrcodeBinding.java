/*
 * Turns the activity_qrcode layout into typed references. inflate builds the view tree, then bind
 * looks up four required children under the root and passes them to the private constructor, so
 * each public field is set once and is never null. A missing child stops binding with a
 * NullPointerException that names that id.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.activity_qrcode.
 */
public final class ActivityQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ed1;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvBtn;

  private ActivityQrcodeBinding(@NonNull LinearLayout rootView, @NonNull EditText ed1,
      @NonNull ImageView iv, @NonNull LayoutTitleBinding llTitle, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.ed1 = ed1;
    this.iv = iv;
    this.llTitle = llTitle;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's own root, which bind needs. The
    // parent, when given, only supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View rootView) {
    // Ids are checked in field order, so if both ed1 and iv are absent the message names ed1, as a
    // resource name of the form package:id/ed1.
    int id = R.id.ed1;
    EditText ed1 = ViewBindings.findChildViewById(rootView, id);
    if (ed1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv;
    ImageView iv = ViewBindings.findChildViewById(rootView, id);
    if (iv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    id = R.id.tv_btn;
    TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
    if (tvBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast comes after every lookup, so a root that is not a LinearLayout throws
    // ClassCastException only once all four children are found.
    return new ActivityQrcodeBinding((LinearLayout) rootView, ed1, iv, llTitle, tvBtn);
  }
}
