/*
 * Binds the fragment_audio_doc_list layout, whose FrameLayout root holds two required children, rv
 * and tv_null. inflate creates the tree and calls bind, which looks up rv and then tv_null. bind
 * throws NullPointerException naming the first missing id, so a returned binding has both fields
 * set.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

/**
 * View binding for R.layout.fragment_audio_doc_list.
 */
public final class FragmentAudioDocListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNull;

  private FragmentAudioDocListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv,
      @NonNull TextView tvNull) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvNull = tvNull;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioDocListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioDocListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent. A null parent with
    // attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.fragment_audio_doc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioDocListBinding bind(@NonNull View rootView) {
    int id = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Checked only after rv was found.
    id = R.id.tv_null;
    TextView tvNull = ViewBindings.findChildViewById(rootView, id);
    if (tvNull == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The cast requires a FrameLayout root; any other type throws ClassCastException after both
    // lookups succeed.
    return new FragmentAudioDocListBinding((FrameLayout) rootView, rv, tvNull);
  }
}
