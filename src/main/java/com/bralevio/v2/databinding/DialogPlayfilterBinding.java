/*
 * Inflates dialog_playfilter with no parent and binds the three TvRecyclerView lists: line, play
 * group and play list. They are found by ID under a LinearLayout root.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralevio.v2.R;
import com.bralevio.v2.view.TvRecyclerView;

public final class DialogPlayfilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TvRecyclerView lineRv;

  @NonNull
  public final TvRecyclerView playGroupRv;

  @NonNull
  public final TvRecyclerView playListRv;

  public DialogPlayfilterBinding(@NonNull LinearLayout rootView, @NonNull TvRecyclerView lineRv,
      @NonNull TvRecyclerView playGroupRv, @NonNull TvRecyclerView playListRv) {
    this.rootView = rootView;
    this.lineRv = lineRv;
    this.playGroupRv = playGroupRv;
    this.playListRv = playListRv;
  }

  @NonNull
  public static DialogPlayfilterBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_playfilter, null, false);
    // The findViewById calls must follow the constructor's order of line, group, list, because all
    // three share one type and a misordered call would still compile. A missing ID gives a null
    // field, since results are not checked.
    return new DialogPlayfilterBinding((LinearLayout) root, root.findViewById(R.id.line_rv),
        root.findViewById(R.id.play_group_rv), root.findViewById(R.id.play_list_rv));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
