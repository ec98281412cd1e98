/*
 * Shows one filter tab's media grid for a site: a TvRecyclerView whose adapter has a header strip
 * of filter chips and paged load-more. initViews reads the source, tab index and filter item from
 * the arguments and builds the grid and the header. It then fetches the tab's filter options
 * through a spider method or "/itv/video/filterList" into MediaDataCallback. loadList fetches item
 * pages using the current filter codes and pageNumber, with the same spider-or-HTTP choice, and
 * its callback fills or extends the adapter. Main-thread EventBus events open the filter dialog
 * for this tab and carry the chosen chip into it, and each resume tells the container whether to
 * show its filter icon.
 */
package com.bralevio.v2.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callback.ResultCallback;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.adapter.MediaFilterRvAdapter;
import com.bralevio.v2.adapter.MediaRvAdapter;
import com.bralevio.v2.databinding.FragmentMainMediaBinding;
import com.bralevio.v2.databinding.FragmentMainMediaHeadBinding;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.view.TvRecyclerView;

import com.lib.net.HttpClient;

import store.SourceRepository;

import app.dialog.MediaFilterDialog;

import event.MessageEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import spider.SpiderInstance;
import spider.MediaListLoadTask;

import iku.ui.main.MediaDataCallback;
import iku.ui.main.MediaFilterSelectCallback;
import iku.ui.main.MediaItemDecoration;
import iku.ui.main.MediaListClickListener;
import iku.ui.main.MediaSeriesItemDecoration;

public class MainMediaFragment extends NativeFragment {

    /**
     * Filled by inflateView before initViews reads it.
     */
    public FragmentMainMediaBinding binding;
    /**
     * Built in initViews from its own inflated layout and handed to mediaAdapter as the header
     * view, so the chips sit at the top of the grid's list.
     */
    public FragmentMainMediaHeadBinding headBinding;

    //适配器
    public MediaRvAdapter mediaAdapter;
    /**
     * Drives the header chips; its selectedPosition is copied into the dialog's matching adapter
     * by onEventMessage.
     */
    public MediaFilterRvAdapter filterAdapter;

    //全局站点信息
    public String sourceKey = "";

    //选择的类型信息
    public String filterCode = "";

    //分类过滤信息
    public String classifyCode = "";
    //地区过滤信息
    public String areaCode = "";
    //年代过滤信息
    public String yearCode = "";
    //排序过滤信息
    public String softCode = "";
    //page
    public int pageNumber = 1;
    /**
     * Comes from the "tableEntity" argument; its filter becomes filterCode and its id is the type
     * sent with the filter-options request.
     */
    public MediaFilterEntity.FilterItemEntity filterItem;
    //位置
    public int fragmentIndex = 0;
    //分类过滤类型
    public String filterKey = "";

    /**
     * Created in initViews, so onEventMessage and onResume can read its hasFilter flag, which
     * decides whether the dialog opens and whether the container shows its icon.
     */
    public MediaFilterDialog filterPopup;

    @Override
    public void initViews() {
        super.initViews();
        // Unregistered in onDestroyView, not onDestroy, so events stop once this page's views are
        // gone.
        EventBus.getDefault().register(this);

        //从参数中获取全局参数
        sourceKey = getArguments().getString("source");

        //查询条件
        fragmentIndex = getArguments().getInt("fragmentIndex");
        // fragmentIndex lets onEventMessage react only to clicks aimed at this page.
        filterItem = (MediaFilterEntity.FilterItemEntity) getArguments().getSerializable("tableEntity");
        // filterCode starts as the tab's filter and is sent as "type" in every list request.
        filterCode = filterItem.filter;

        //media list
        if (SourceRepository.getDeviceType() == 1) {
            // Device type 1 gets 3 columns with 5dp left padding, type 2 gets 6 columns with 15dp;
            // any other type keeps whatever layout manager the view already has.
            binding.mediaRv.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 3));
            binding.mediaRv.setPadding(SizeUtils.dp2px(5), 0, 0, 0);
        } else if (SourceRepository.getDeviceType() == 2) {
            binding.mediaRv.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 6));
            binding.mediaRv.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        }

        binding.mediaRv.selectedItemOffsetStart = SizeUtils.dp2px(60);
        binding.mediaRv.selectedItemOffsetEnd = SizeUtils.dp2px(60);
        binding.mediaRv.setAdapter(mediaAdapter = new MediaRvAdapter());

        //分类过滤
        View inflate = LayoutInflater.from(activity).inflate(R.layout.fragment_main_media_head, null, false);
        // As in the other inflate methods, id holds the view being looked up, so a missing view is
        // reported by its resource name.
        int id;
        id = R.id.filter_rv;
        TvRecyclerView filterRv = ViewBindings.findChildViewById(inflate, id);
        if (filterRv != null) {
            headBinding = new FragmentMainMediaHeadBinding((LinearLayout) inflate, filterRv);
        } else {
            String missingId = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        headBinding.filterRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        headBinding.filterRv.selectedItemOffsetStart = SizeUtils.dp2px(50);
        headBinding.filterRv.selectedItemOffsetEnd = SizeUtils.dp2px(50);
        headBinding.filterRv.setAdapter(filterAdapter = new MediaFilterRvAdapter());
        headBinding.filterRv.addItemDecoration(new MediaSeriesItemDecoration(this));

        // One listener class serves three roles, picked by its number: 2 for header chips, 0 for
        // load-more and 1 for grid items.
        filterAdapter.setOnItemClickListener(new MediaListClickListener(this, 2));

        //设置headerview
        View toolbarView = headBinding.rootView;
        mediaAdapter.setHeaderView(toolbarView);

        // 加载更多
        mediaAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        mediaAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mediaAdapter.getLoadMoreModule().setOnLoadMoreListener(new MediaListClickListener(this, 0));

        //设置两边距
        binding.mediaRv.addItemDecoration(new MediaItemDecoration(this));
        //点击事件
        mediaAdapter.setOnItemClickListener(new MediaListClickListener(this, 1));

        // Selections made in the dialog go to MediaFilterSelectCallback, which receives this
        // fragment.
        filterPopup = new MediaFilterDialog(activity, new MediaFilterSelectCallback(this));

        // 加载中
        ((AbstractActivity) activity).showLoading("加载中");

        // 查询每一类下的影视分类信息
        String typeId = filterItem.id;
        String filter = filterItem.filter;
        MediaDataCallback dataCallback = new MediaDataCallback(this, activity, MediaFilterEntity.class);
        SourceDefine define = SourceRepository.getSourceDefine(sourceKey);
        // The spider path is taken only when the source is defined with sourceType "spider" and
        // its spider has a "filterList" method; otherwise the same request goes over HTTP. The
        // spider call runs on a new thread so it does not block the main thread.
        if (define != null && "spider".equals(define.sourceType) && SpiderInstance.getInstance(sourceKey).checkMethod("filterList")) {
            SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
            String type = androidx.appcompat.view.TwoStrings.concat(typeId, "");
            new Thread(new com.google.android.exoplayer2.source.FilterListOrParseTask(spider, type, filter, dataCallback)).start();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("source", sourceKey);
            // Concatenating with "" turns typeId into text; a null id is sent as "null".
            params.put("type", "" + typeId);
            params.put("filter", filter);
            HttpClient.get("/itv/video/filterList", params, dataCallback);
        }
    }

    @Override
    public View inflateView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_main_media, null, false);
        int id;
        id = R.id.media_rv;
        TvRecyclerView mediaRv = ViewBindings.findChildViewById(rootView, id);
        if (mediaRv != null) {
            binding = new FragmentMainMediaBinding((LinearLayout) rootView, mediaRv);
            return rootView;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    //加载数据
    public final void loadList() {
        // 加载中
        ((AbstractActivity) activity).showLoading("加载中");

        // Both outcomes end the loading task. Load-more is marked ended only when hasMore is
        // false. An empty first page empties the list; an empty later page changes nothing. A
        // failure marks load-more failed and steps the page back, so its retry asks for it again.
        ResultCallback<MediaItemEntity> listCallback = new ResultCallback<MediaItemEntity>(activity, MediaItemEntity.class) {
            // Runs for a failed page request from either the spider path or the HTTP path.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // 任务结束
                ((AbstractActivity) MainMediaFragment.this.activity).hideLoading();
                pageNumber--;
                mediaAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onListSuccess(List<MediaItemEntity> data, boolean hasMore) {
                // 任务结束
                ((AbstractActivity) MainMediaFragment.this.activity).hideLoading();
                if (pageNumber == 1) {
                    mediaAdapter.setNewInstance(data);
                } else if (data != null) {
                    mediaAdapter.addData(data);
                }
                // loadMoreComplete always runs first; when hasMore is false, loadMoreEnd(true)
                // then stops further loads without showing an end-of-list view.
                mediaAdapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    mediaAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }
        };

        SourceDefine define = SourceRepository.getSourceDefine(sourceKey);
        // The same spider-or-HTTP choice as the filter-options request, this time needing a "list"
        // method. The spider task receives the codes in the same order as the HTTP parameters
        // below.
        if (define != null && "spider".equals(define.sourceType) && SpiderInstance.getInstance(sourceKey).checkMethod("list")) {
            SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
            new Thread(new MediaListLoadTask(spider, sourceKey, filterCode, classifyCode, areaCode, yearCode, softCode,
                    pageNumber, listCallback)).start();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("source", sourceKey);
            params.put("type", filterCode);
            params.put("classify", classifyCode);
            params.put("area", areaCode);
            params.put("year", yearCode);
            params.put("soft", softCode);
            // pageNumber starts at 1 and is lowered by onError after a failure; the page is sent
            // as text, e.g. 3 becomes "3".
            params.put("page", "" + pageNumber);
            HttpClient.get("/itv/video/list", params, listCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        String type = event.type;
        // Only the page whose fragmentIndex equals the posted int responds, so one click opens at
        // most one page's dialog.
        if ("MEDIA_FILTER_CLICK" == type) {
            int index = (int) event.data;
            if (index == fragmentIndex) {
                // The chip selected in the header strip is carried into the dialog: the adapter
                // matching filterKey gets the same position, its previously selected view is
                // cleared and that row is rebound. Example: filterKey "area" with chip 2 selected
                // sets areaAdapter.selectedPosition to 2. Any other filterKey, including the
                // initial "", changes no dialog adapter.
                int position = filterAdapter.selectedPosition;
                // The dialog opens only if the tab has filters, and a click while it is already
                // open does not show it again.
                if (filterPopup.hasFilter && !filterPopup.isShowing()) {
                    filterPopup.show();
                }
                if ("type".equals(filterKey)) {
                    MediaFilterRvAdapter typeAdapter = filterPopup.typeAdapter;
                    typeAdapter.selectedPosition = position;
                    View lastView = typeAdapter.selectedView;
                    if (lastView != null) {
                        lastView.setSelected(false);
                    }
                    typeAdapter.notifyItemChanged(position);
                } else if ("classify".equals(filterKey)) {
                    MediaFilterRvAdapter classifyAdapter = filterPopup.classifyAdapter;
                    classifyAdapter.selectedPosition = position;
                    View lastView = classifyAdapter.selectedView;
                    if (lastView != null) {
                        lastView.setSelected(false);
                    }
                    classifyAdapter.notifyItemChanged(position);
                } else if ("area".equals(filterKey)) {
                    MediaFilterRvAdapter areaAdapter = filterPopup.areaAdapter;
                    areaAdapter.selectedPosition = position;
                    View lastView = areaAdapter.selectedView;
                    if (lastView != null) {
                        lastView.setSelected(false);
                    }
                    areaAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container's filter icon follows hasFilter, also posted when the filters arrive. This is
        // re-posted on each resume, so the visible page decides the icon.
        EventBus.getDefault().post(new MessageEvent("SWITCH_FILTER_ICON", filterPopup.hasFilter));
    }
}
