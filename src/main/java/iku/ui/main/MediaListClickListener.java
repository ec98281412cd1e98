/*
 * Serves the media list fragment as both its item click listener and its load-more listener. With
 * type 1, an item click opens the detail screen and passes the item's source, url and name. With
 * any other type, the click lands on a filter tag: its code is stored in the field named by
 * filterKey, the tag is marked selected, and the list reloads from page 1. Load more advances the
 * page and loads again.
 */
package iku.ui.main;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.adapter.MediaFilterRvAdapter;
import com.bralevio.v2.fragment.MainMediaFragment;
import com.bralevio.v2.model.MediaItemEntity;

/**
 * Description: 影视列表点击及分页事件
 */

public final class MediaListClickListener implements OnLoadMoreListener, OnItemClickListener {

  public final int type;
  public final MainMediaFragment fragment;

  public MediaListClickListener(MainMediaFragment fragment, int id) {
    this.type = id;
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    switch (type) {
      case 1:
        MediaItemEntity data = fragment.mediaAdapter.getItem(position);
        fragment.startActivity(new Intent(fragment.activity, MediaDetailActivity.class)
                .putExtra("source", data.source)
                .putExtra("path", data.url)
                .putExtra("name", data.name));
        break;
      default:
        // An unknown or null filterKey stores no code, but the click still moves the selection and
        // reloads.
        if ("type".equals(fragment.filterKey)) {
          fragment.filterCode = fragment.filterAdapter.getItem(position).filter;
        } else if ("classify".equals(fragment.filterKey)) {
          fragment.classifyCode = fragment.filterAdapter.getItem(position).filter;
        } else if ("area".equals(fragment.filterKey)) {
          fragment.areaCode = fragment.filterAdapter.getItem(position).filter;
        }

        MediaFilterRvAdapter mediaFilterRvAdapter = fragment.filterAdapter;
        mediaFilterRvAdapter.selectedPosition = position;
        View currentView = mediaFilterRvAdapter.selectedView;
        if (currentView != null) {
          currentView.setSelected(false);
        }
        mediaFilterRvAdapter.notifyItemChanged(position);

        fragment.pageNumber = 1;
        fragment.loadList();
        break;
    }
  }

  @Override
  public void onLoadMore() {
    // The page number is raised before loading, so loadList reads the new value. Example: after a
    // reload at page 1, the first load-more asks for page 2.
    fragment.pageNumber++;
    fragment.loadList();
  }

}
