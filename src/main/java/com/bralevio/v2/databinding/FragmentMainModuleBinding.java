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
 * Binds one module page: its module list.
 */
public final class FragmentMainModuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView moduleRv;

  public FragmentMainModuleBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView moduleRv) {
    this.rootView = rootView;
    this.moduleRv = moduleRv;
  }

  @NonNull
  public static FragmentMainModuleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainModuleBinding bind(@NonNull View rootView) {
    return new FragmentMainModuleBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.module_rv));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
