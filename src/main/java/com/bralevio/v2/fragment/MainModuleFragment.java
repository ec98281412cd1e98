/*
 * Shows one tab's module grid for a site, filled from different sources depending on the tab.
 * initViews reads the source and filter item from the arguments, sets up a grid whose span sizes
 * come from ModuleSpanSizeLookup, shows the loading text and starts the requests. A tab whose
 * filter is "filter" makes two independent requests, banner items and filter series; any other tab
 * makes one request for its module. Each request uses a spider method when the source is a spider
 * that has it, and HTTP otherwise. Results go to callback objects that each receive this fragment.
 */
package com.bralevio.v2.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.core.impl.ListItemClickListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.adapter.ModuleRvAdapter;
import com.bralevio.v2.databinding.FragmentMainModuleBinding;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.MediaSeriesEntity;
import com.bralevio.v2.model.SeriesItemEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.view.TvRecyclerView;

import com.lib.net.HttpClient;

import store.SourceRepository;

import event.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import spider.ModuleCallTask;
import spider.SpiderInstance;

import iku.ui.main.ModuleItemDecoration;
import iku.ui.main.ModuleMediaCallback;
import iku.ui.main.ModuleMediaSeriesCallback;
import iku.ui.main.ModuleSeriesCallback;
import iku.ui.main.ModuleSpanSizeLookup;

public class MainModuleFragment extends NativeFragment {

    /**
     * Filled by inflateView before initViews reads it.
     */
    public FragmentMainModuleBinding binding;
    //适配器
    public ModuleRvAdapter moduleAdapter;
    // 全局站点信息
    public String sourceKey = "";
    // 选择的类型信息
    public MediaFilterEntity.FilterItemEntity filterItem;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public void initViews() {
        super.initViews();

        //从参数中获取全局参数
        sourceKey = getArguments().getString("source");
        // The "tableEntity" argument; its filter value decides which requests initViews starts.
        filterItem = (MediaFilterEntity.FilterItemEntity) getArguments().getSerializable("tableEntity");

        GridLayoutManager manager;
        // Device type 1 gets 3 columns with 5dp left padding, type 2 gets 6 columns with 15dp.
        if (SourceRepository.getDeviceType() == 1) {
            manager = new TvRecyclerView.TvGridLayoutManager(activity, 3);
            binding.moduleRv.setLayoutManager(manager);
            binding.moduleRv.setPadding(SizeUtils.dp2px(5), 0, 0, 0);
        } else if (SourceRepository.getDeviceType() == 2) {
            manager = new TvRecyclerView.TvGridLayoutManager(activity, 6);
            binding.moduleRv.setLayoutManager(manager);
            binding.moduleRv.setPadding(SizeUtils.dp2px(15), 0, 0, 0);
        } else {
            manager = null;
        }

        binding.moduleRv.selectedItemOffsetStart = SizeUtils.dp2px(60);
        binding.moduleRv.selectedItemOffsetEnd = SizeUtils.dp2px(60);
        // The decoration receives this fragment, so item spacing can depend on its state.
        binding.moduleRv.addItemDecoration(new ModuleItemDecoration(this));

        //mpdule list
        binding.moduleRv.setAdapter(moduleAdapter = new ModuleRvAdapter());
        // The span lookup also receives this fragment, so how many columns an item spans can
        // depend on what the callbacks loaded.
        manager.setSpanSizeLookup(new ModuleSpanSizeLookup(this));
        moduleAdapter.setOnItemClickListener(new ListItemClickListener(this));

        // 加载中
        ((AbstractActivity) activity).showLoading("加载中");
        // Only the "filter" tab loads two sections; both requests start here, one after the other,
        // and answer into separate callbacks.
        if ("filter".equals(filterItem.filter)) {
            ModuleMediaCallback mediaCallback = new ModuleMediaCallback(this, activity, MediaItemEntity.class);
            SourceDefine define = SourceRepository.getSourceDefine(sourceKey);
            // The banner uses the spider only when the source is a spider with a "banner" method;
            // otherwise it requests "/itv/video/banner".
            if (define != null && "spider".equals(define.sourceType) && SpiderInstance.getInstance(sourceKey).checkMethod("banner")) {
                SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
                new Thread(new ModuleCallTask(spider, mediaCallback, 5)).start();
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("source", sourceKey);
                HttpClient.get("/itv/video/banner", params, mediaCallback);
            }
            ModuleSeriesCallback seriesCallback = new ModuleSeriesCallback(this, activity, SeriesItemEntity.class);
            // The source definition is looked up again for the second request, whose spider branch
            // needs a "filter" method instead.
            SourceDefine filterDefine = SourceRepository.getSourceDefine(sourceKey);
            if (filterDefine != null && "spider".equals(filterDefine.sourceType) && SpiderInstance.getInstance(sourceKey).checkMethod("filter")) {
                SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
                new Thread(new ModuleCallTask(spider, seriesCallback, 4)).start();
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("source", sourceKey);
                HttpClient.get("/itv/module/filter", params, seriesCallback);
            }
        } else {
            String filter = filterItem.filter;
            ModuleMediaSeriesCallback mediaSeriesCallback = new ModuleMediaSeriesCallback(this, activity, MediaSeriesEntity.class);
            SourceDefine define = SourceRepository.getSourceDefine(sourceKey);
            // For spider sources, each of "movie", "teleplay", "fun" and "cartoon" runs the spider
            // method of the same name when it exists and returns at once. Any other filter, a
            // missing method or a non-spider source falls through to the HTTP request below.
            if (define != null && "spider".equals(define.sourceType)) {
                if ("movie".equals(filter) && SpiderInstance.getInstance(sourceKey).checkMethod("movie")) {
                    SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 1)).start();
                    return;
                }
                if ("teleplay".equals(filter) && SpiderInstance.getInstance(sourceKey).checkMethod("teleplay")) {
                    SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 0)).start();
                    return;
                }
                if ("fun".equals(filter) && SpiderInstance.getInstance(sourceKey).checkMethod("fun")) {
                    SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 3)).start();
                    return;
                }
                if ("cartoon".equals(filter) && SpiderInstance.getInstance(sourceKey).checkMethod("cartoon")) {
                    SpiderInstance spider = SpiderInstance.getInstance(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 6)).start();
                    return;
                }
            }
            // The request path is built from "/itv/module/" and the tab's filter value.
            String path = androidx.appcompat.view.TwoStrings.concat("/itv/module/", filter);
            HashMap<String, String> params = new HashMap<>();
            params.put("source", sourceKey);
            HttpClient.get(path, params, mediaSeriesCallback);
        }
    }

    @Override
    public View inflateView() {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_main_module, null, false);
        int id;
        id = R.id.module_rv;
        TvRecyclerView moduleRv = ViewBindings.findChildViewById(rootView, id);
        if (moduleRv != null) {
            binding = new FragmentMainModuleBinding((LinearLayout) rootView, moduleRv);
            return rootView;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Always posts false, so the container hides its filter icon while this page is resumed;
        // MainMediaFragment posts its own hasFilter instead.
        EventBus.getDefault().post(new MessageEvent("SWITCH_FILTER_ICON", Boolean.FALSE));
    }

}
