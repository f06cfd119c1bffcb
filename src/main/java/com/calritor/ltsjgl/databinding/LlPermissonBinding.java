/*
 * Wraps an inflated permission card layout whose root is itself a CardView, so that root is
 * exposed twice, as the root and as llPer, together with its required text child. Callers either
 * inflate the layout through inflate, which always ends in bind, or hand an existing view to bind
 * directly. bind checks the tree and throws when the text child is absent instead of returning a
 * partial binding.
 */
package com.calritor.ltsjgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calritor.ltsjgl.R;

public final class LlPermissonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView llPer;

  @NonNull
  public final TextView tvContent;

  private LlPermissonBinding(@NonNull CardView rootView, @NonNull CardView llPer,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llPer = llPer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LlPermissonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LlPermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params. Attaching happens in the explicit addView call below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ll_permisson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LlPermissonBinding bind(@NonNull View rootView) {
    CardView llPer = (CardView) rootView;

    int id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new LlPermissonBinding((CardView) rootView, llPer, tvContent);
  }
}
