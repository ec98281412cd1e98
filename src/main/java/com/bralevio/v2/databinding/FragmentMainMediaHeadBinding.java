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
 * Binds the media grid header: the filter chips.
 */
public final class FragmentMainMediaHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView filterRv;

  public FragmentMainMediaHeadBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView filterRv) {
    this.rootView = rootView;
    this.filterRv = filterRv;
  }

  @NonNull
  public static FragmentMainMediaHeadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_media_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMediaHeadBinding bind(@NonNull View rootView) {
    return new FragmentMainMediaHeadBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.filter_rv));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
