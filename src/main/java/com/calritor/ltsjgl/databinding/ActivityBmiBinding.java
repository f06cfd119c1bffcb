/*
 * Holds typed references to the views of R.layout.activity_bmi: two EditText inputs, a TextView
 * button, a result TextView and the included title bar. inflate builds the layout and bind
 * resolves every id, throwing a NullPointerException that names the first one it cannot find, so
 * no field is null after construction.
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
 * View binding for R.layout.activity_bmi.
 */
public final class ActivityBmiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ed1;

  @NonNull
  public final EditText ed2;

  @NonNull
  public final LayoutTitleBinding llTitle;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvResult;

  private ActivityBmiBinding(@NonNull LinearLayout rootView, @NonNull EditText ed1,
      @NonNull EditText ed2, @NonNull LayoutTitleBinding llTitle, @NonNull TextView tvBtn,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.ed1 = ed1;
    this.ed2 = ed2;
    this.llTitle = llTitle;
    this.tvBtn = tvBtn;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmiBinding inflate(@NonNull LayoutInflater inflater) {
    // Used by BaseActivity.inflateBinding. The activity's setContentView attaches the root, so no
    // parent is given here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added on request, so one path serves both
    // attach modes. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bmi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmiBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the shared error message names whichever view is
    // missing.
    int id = R.id.ed1;
    EditText ed1 = ViewBindings.findChildViewById(rootView, id);
    if (ed1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ed2;
    EditText ed2 = ViewBindings.findChildViewById(rootView, id);
    if (ed2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_title;
    View llTitleView = ViewBindings.findChildViewById(rootView, id);
    if (llTitleView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The found view is the root of the included title layout and is bound separately.
    LayoutTitleBinding llTitle = LayoutTitleBinding.bind(llTitleView);

    id = R.id.tv_btn;
    TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
    if (tvBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_result;
    TextView tvResult = ViewBindings.findChildViewById(rootView, id);
    if (tvResult == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to LinearLayout, the root type this binding was made for; any other root
    // would throw ClassCastException.
    return new ActivityBmiBinding((LinearLayout) rootView, ed1, ed2, llTitle, tvBtn, tvResult);
  }
}
