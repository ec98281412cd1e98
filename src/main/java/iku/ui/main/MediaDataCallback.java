/*
 * Receives the filter options for a media list and uses them in two ways. First it fills the
 * filter dialog's sections and posts whether any filter exists. Then it picks one list to show as
 * inline filter tags, selects the first tag and loads the media list.
 */
package iku.ui.main;

import android.content.Context;
import android.view.View;

import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.fragment.MainMediaFragment;
import com.bralevio.v2.model.MediaFilterEntity;

import app.dialog.MediaFilterDialog;
import callback.ResultCallback;
import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Description: 处理筛选条件请求回调
 */

public class MediaDataCallback extends ResultCallback<MediaFilterEntity> {

    public final MainMediaFragment fragment;

    public MediaDataCallback(MainMediaFragment fragment, Context context, Class<MediaFilterEntity> cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MediaFilterEntity data) {
        // 初始化筛选弹窗
        MediaFilterDialog filterPopup = fragment.filterPopup;
        // Each of the five sections is handled the same way: it is made visible and given its list
        // only when it has entries.
        List<MediaFilterEntity.FilterItemEntity> type = data.type;
        // The type section needs at least two entries to be shown, while the other sections need
        // one. This method only ever sets hasFilter to true, so an absent section leaves the
        // dialog's earlier flag as it was.
        if (type != null && type.size() > 1) {
            filterPopup.hasFilter = true;
            filterPopup.binding.layoutType.setVisibility(View.VISIBLE);
            filterPopup.typeAdapter.setList(data.type);
        }
        List<MediaFilterEntity.FilterItemEntity> classify = data.classify;
        if (classify != null && classify.size() > 0) {
            filterPopup.hasFilter = true;
            filterPopup.binding.layoutClassify.setVisibility(View.VISIBLE);
            filterPopup.classifyAdapter.setList(data.classify);
        }
        List<MediaFilterEntity.FilterItemEntity> area = data.area;
        if (area != null && area.size() > 0) {
            filterPopup.hasFilter = true;
            filterPopup.binding.layoutArea.setVisibility(View.VISIBLE);
            filterPopup.areaAdapter.setList(data.area);
        }
        List<MediaFilterEntity.FilterItemEntity> year = data.year;
        if (year != null && year.size() > 0) {
            filterPopup.hasFilter = true;
            filterPopup.binding.layoutYear.setVisibility(View.VISIBLE);
            filterPopup.yearAdapter.setList(data.year);
        }
        List<MediaFilterEntity.FilterItemEntity> sort = data.sort;
        if (sort != null && sort.size() > 0) {
            filterPopup.hasFilter = true;
            filterPopup.binding.layoutSort.setVisibility(View.VISIBLE);
            filterPopup.sortAdapter.setList(data.sort);
        }
        // Posted after all five checks, so the icon follows hasFilter as it stands once every
        // section has been considered.
        EventBus.getDefault().post(new MessageEvent("SWITCH_FILTER_ICON", filterPopup.hasFilter));
        // 处理筛选标签
        List<MediaFilterEntity.FilterItemEntity> typeData = data.type;
        List<MediaFilterEntity.FilterItemEntity> classifyData = data.classify;
        List<MediaFilterEntity.FilterItemEntity> areaData = data.area;
        // Priority for the tags is type only when it has more than two entries, then classify,
        // then area. Example: two types and four classify entries give classify tags with
        // filterKey "classify". If no list qualifies, filterKey and the tag list keep their
        // previous contents, but the selection is still reset to 0 and the list still reloads.
        if (typeData != null && typeData.size() > 2) {
            // 显示类型筛选
            fragment.filterKey = "type";
            fragment.filterAdapter.setList(typeData);
        } else if (classifyData != null && classifyData.size() > 0) {
            // 显示分类筛选
            fragment.filterKey = "classify";
            fragment.filterAdapter.setList(classifyData);
        } else if (areaData != null && areaData.size() > 0) {
            // 显示地区筛选
            fragment.filterKey = "area";
            fragment.filterAdapter.setList(areaData);
        }
        // 设置分类选中
        fragment.filterAdapter.setSelectedPosition(0);
        // 获取分类列表
        fragment.loadList();
    }

    /**
     * On error, hideLoading is still called.
     */
    @Override
    public void onError(int code, String msg) {
        // Base handling runs first. fragment.activity must be an AbstractActivity, or the cast
        // throws.
        super.onError(code, msg);
        // 请求出错
        ((AbstractActivity) fragment.activity).hideLoading();
    }

}
