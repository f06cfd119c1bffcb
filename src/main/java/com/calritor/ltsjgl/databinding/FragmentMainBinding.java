/*
 * Binds the fragment_main layout. bind finds nine required TextViews under a ScrollView root and
 * keeps them in public final fields; a missing one fails with a NullPointerException that names
 * its ID. Both inflate methods inflate the layout without attaching it, add it to the parent
 * themselves when asked, and then go through bind. So every instance, however it is made, has
 * passed the same lookups.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.fragment_main.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to ScrollView, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ll1;

  @NonNull
  public final TextView ll2;

  @NonNull
  public final TextView ll3;

  @NonNull
  public final TextView ll4;

  @NonNull
  public final TextView llQq;

  @NonNull
  public final TextView llScearchQq;

  @NonNull
  public final TextView llScearchWx;

  @NonNull
  public final TextView llWx;

  @NonNull
  public final TextView llZy;

  /**
   * Private, so bind is the only way in, and it calls this only after every child has been found.
   */
  private FragmentMainBinding(@NonNull ScrollView rootView, @NonNull TextView ll1,
      @NonNull TextView ll2, @NonNull TextView ll3, @NonNull TextView ll4, @NonNull TextView llQq,
      @NonNull TextView llScearchQq, @NonNull TextView llScearchWx, @NonNull TextView llWx,
      @NonNull TextView llZy) {
    this.rootView = rootView;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.llQq = llQq;
    this.llScearchQq = llScearchQq;
    this.llScearchWx = llScearchWx;
    this.llWx = llWx;
    this.llZy = llZy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_* attributes on the XML root have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout's own root and never the
    // parent. parent is still passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and the first ID not found ends the bind. findChildViewById
    // searches below rootView, so an ID on the root itself does not count as found.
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

    // Fields are camelCase forms of the snake_case XML IDs, e.g. ll_scearch_qq becomes
    // llScearchQq.
    id = R.id.ll_qq;
    TextView llQq = ViewBindings.findChildViewById(rootView, id);
    if (llQq == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_scearch_qq;
    TextView llScearchQq = ViewBindings.findChildViewById(rootView, id);
    if (llScearchQq == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_scearch_wx;
    TextView llScearchWx = ViewBindings.findChildViewById(rootView, id);
    if (llScearchWx == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_wx;
    TextView llWx = ViewBindings.findChildViewById(rootView, id);
    if (llWx == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_zy;
    TextView llZy = ViewBindings.findChildViewById(rootView, id);
    if (llZy == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after all nine lookups succeed, so a missing child is reported before
    // a wrong root type.
    return new FragmentMainBinding((ScrollView) rootView, ll1, ll2, ll3, ll4, llQq, llScearchQq, llScearchWx, llWx, llZy);
  }
}
