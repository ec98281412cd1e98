/*
 * Inflates dialog_source_menu and wraps its LinearLayout root, the filter_source_rv list and
 * holder_view. inflate delegates to bind, which can also wrap an already inflated root.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;
import com.bralevio.v2.view.TvRecyclerView;

/**
 * Binds the source menu: the source list and the holder that closes it.
 */
public final class DialogSourceMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView filterSourceRv;

  /**
   * Typed as plain View, so holder_view may be any view class in the layout.
   */
  @NonNull
  public final View holderView;

  public DialogSourceMenuBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView filterSourceRv, @NonNull View holderView) {
    this.rootView = rootView;
    this.filterSourceRv = filterSourceRv;
    this.holderView = holderView;
  }

  @NonNull
  public static DialogSourceMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only resolves layout parameters. attach is false, so the caller adds the root itself.
    View root = inflater.inflate(R.layout.dialog_source_menu, parent, false);
    return bind(root);
  }

  @NonNull
  public static DialogSourceMenuBinding bind(@NonNull View rootView) {
    // Results go in unchecked: a missing ID leaves that field null, and a root that is not a
    // LinearLayout throws ClassCastException.
    return new DialogSourceMenuBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.filter_source_rv),
        rootView.findViewById(R.id.holder_view));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
