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
 * Binds one media page: its media grid.
 */
public final class FragmentMainMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView mediaRv;

  public FragmentMainMediaBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView mediaRv) {
    this.rootView = rootView;
    this.mediaRv = mediaRv;
  }

  @NonNull
  public static FragmentMainMediaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMediaBinding bind(@NonNull View rootView) {
    return new FragmentMainMediaBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.media_rv));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
