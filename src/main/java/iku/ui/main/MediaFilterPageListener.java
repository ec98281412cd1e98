/*
 * Keeps the top tag row in step with the view pager. On each page change it marks that page's
 * index as selected in the adapter, clears the selected state of the view the adapter remembers,
 * and rebinds the newly selected item.
 */
package iku.ui.main;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bralevio.v2.adapter.MainMediaFilterTopRvAdapter;
import com.bralevio.v2.fragment.MainMediaContainerFragment;

/**
 * Description: 页面切换监听
 */

public class MediaFilterPageListener extends ViewPager2.OnPageChangeCallback {

  public final MainMediaContainerFragment fragment;

  public MediaFilterPageListener(MainMediaContainerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(int position) {
    // 同步顶部标签的选中状态
    MainMediaFilterTopRvAdapter filterTopAdapter = fragment.filterTopAdapter;
    filterTopAdapter.selectedPosition = position;
    View currentView = filterTopAdapter.selectedView;
    if (currentView != null) {
      currentView.setSelected(false);
    }
    // Only the new position is rebound, and the old item is deselected directly through its view
    // instead of through a notify.
    filterTopAdapter.notifyItemChanged(position);
  }

}
