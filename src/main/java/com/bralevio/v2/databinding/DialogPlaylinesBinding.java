/*
 * Inflates dialog_playlines and keeps the root, the inner linear container and the TvRecyclerView
 * of lines. The back view, the line1 and line2 views and the title are passed in but not stored.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;

import com.bralevio.v2.view.TvRecyclerView;

public final class DialogPlaylinesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linesContainer;

  @NonNull
  public final TvRecyclerView linesRecyclerView;

  public DialogPlaylinesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull View line1, @NonNull LinearLayout linear,
      @NonNull View line2, @NonNull TvRecyclerView tvLines,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.linesContainer = linear;
    this.linesRecyclerView = tvLines;
  }

  @NonNull
  public static DialogPlaylinesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed on here. When it is true with a non-null parent, inflate returns
    // parent itself, so the LinearLayout cast and every findViewById below act on parent.
    View root = inflater.inflate(R.layout.dialog_playlines, parent, attachToParent);
    // Lookups are unchecked, so an absent id arrives as null.
    return new DialogPlaylinesBinding((LinearLayout) root, root.findViewById(R.id.back),
        root.findViewById(R.id.line1), root.findViewById(R.id.linear), root.findViewById(R.id.line2),
        root.findViewById(R.id.tv_lines), root.findViewById(R.id.title));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
