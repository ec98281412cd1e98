/*
 * Puts a gap only on the right of each item in the series row: 16 dp on device type 2 and 10 dp
 * otherwise. The value is converted to pixels once, when the decoration is created.
 */
package iku.ui.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.fragment.MainMediaFragment;

import store.SourceRepository;

/**
 * Description: 列表项右侧间距
 */

public class MediaSeriesItemDecoration extends RecyclerView.ItemDecoration {

  public int spacing = SizeUtils.dp2px(SourceRepository.getDeviceType() == 2 ? 16.0F : 10.0F);

  public MediaSeriesItemDecoration(MainMediaFragment fragment) {
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The last item gets the gap as well, since the position is not checked.
    outRect.right = spacing;
  }

}
