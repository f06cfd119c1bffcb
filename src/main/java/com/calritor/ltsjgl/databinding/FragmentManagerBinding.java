/*
 * Binds the fragment_manager layout: two required TextViews, ll1 and ll2, under a LinearLayout
 * root. inflate inflates the layout unattached, adds it to the parent when asked, and hands it to
 * bind. bind throws a NullPointerException naming the first ID it cannot find.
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

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.fragment_manager.
 */
public final class FragmentManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ll1;

  @NonNull
  public final TextView ll2;

  private FragmentManagerBinding(@NonNull LinearLayout rootView, @NonNull TextView ll1,
      @NonNull TextView ll2) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerBinding bind(@NonNull View rootView) {
    // ll1 is checked before ll2, so when both are missing the message names ll1.
    int id = R.id.ll1;
    TextView ll1 = ViewBindings.findChildViewById(rootView, id);
    if (ll1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll2;
    TextView ll2 = ViewBindings.findChildViewById(rootView, id);
    if (ll2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // A root that is not a LinearLayout fails this cast only after both children were found.
    return new FragmentManagerBinding((LinearLayout) rootView, ll1, ll2);
  }
}
