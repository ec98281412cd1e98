/*
 * Handles clicks on the media container screen, choosing the action from the type fixed at
 * construction. Types 0 and 1 open the source dialog, and type 2 opens the search screen. Any
 * other type posts a MEDIA_FILTER_CLICK message that carries the view pager's current page index.
 */
package iku.ui.main;

import android.content.Intent;
import android.view.View;

import com.bralevio.v2.activity.SearchActivity;
import com.bralevio.v2.fragment.MainMediaContainerFragment;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * Description: 影视点击事件
 */

public final class MainMediaClickListener implements View.OnClickListener {

  /**
   * Read on every click to pick the action. It comes from the constructor's id argument.
   */
  public final int type;
  public final MainMediaContainerFragment fragment;

  public MainMediaClickListener(MainMediaContainerFragment fragment, int id) {
    this.type = id;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    switch (type) {
      case 0:
        fragment.showSourceDialog();
        break;
      case 1:
        fragment.showSourceDialog();
        break;
      case 2:
        fragment.startActivity(new Intent(fragment.activity, SearchActivity.class));
        break;
      default:
        // 过滤选择点击
        EventBus.getDefault()
                .post(new MessageEvent("MEDIA_FILTER_CLICK",
                        fragment.binding.viewpage2.getCurrentItem()));
        break;
    }
  }

}
