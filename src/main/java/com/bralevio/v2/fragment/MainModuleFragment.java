package com.bralevio.v2.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.camera.core.impl.g_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBindings;

import api.ApiConfig;

import com.blankj.utilcode.util.e_2;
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

import config.AppConfig;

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

/**
 * One filter tab's module page. A "filter" tab loads a banner plus series rows, while other tabs
 * load one module named by the filter.
 */
public class MainModuleFragment extends NativeFragment {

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
        filterItem = (MediaFilterEntity.FilterItemEntity) getArguments().getSerializable("tableEntity");

        GridLayoutManager manager;
        // The manager stays null for device types other than 1 and 2, and the span lookup call
        // below then throws.
        if (AppConfig.getDeviceType() == 1) {
            manager = new TvRecyclerView.TvGridLayoutManager(activity, 3);
            binding.moduleRv.setLayoutManager(manager);
            binding.moduleRv.setPadding(e_2.a(5), 0, 0, 0);
        } else if (AppConfig.getDeviceType() == 2) {
            manager = new TvRecyclerView.TvGridLayoutManager(activity, 6);
            binding.moduleRv.setLayoutManager(manager);
            binding.moduleRv.setPadding(e_2.a(15), 0, 0, 0);
        } else {
            manager = null;
        }

        binding.moduleRv.selectedItemOffsetStart = e_2.a(60);
        binding.moduleRv.selectedItemOffsetEnd = e_2.a(60);
        binding.moduleRv.addItemDecoration(new ModuleItemDecoration(this));

        //mpdule list
        binding.moduleRv.setAdapter(moduleAdapter = new ModuleRvAdapter());
        // The span lookup is set after the adapter because it reads the module adapter to size its
        // items.
        manager.setSpanSizeLookup(new ModuleSpanSizeLookup(this));
        moduleAdapter.setOnItemClickListener(new g_2(this));

        // 加载中
        ((AbstractActivity) activity).postSource("加载中");
        // The two requests run on their own, so their callbacks may arrive in either order.
        if ("filter".equals(filterItem.filter)) {
            ModuleMediaCallback mediaCallback = new ModuleMediaCallback(this, activity, MediaItemEntity.class);
            int apiMode = ApiConfig.mode;
            SourceDefine define = AppConfig.getSourceDefine(sourceKey);
            if (define != null && "spider".equals(define.sourceType) && SpiderInstance.get(sourceKey).supports("banner")) {
                SpiderInstance spider = SpiderInstance.get(sourceKey);
                // The numeric codes (5 for banner, 4 for filter, and so on) choose the spider
                // call. They must match ModuleCallTask's mapping.
                new Thread(new ModuleCallTask(spider, mediaCallback, 5)).start();
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("source", sourceKey);
                HttpClient.request("/itv/video/banner", params, mediaCallback);
            }
            ModuleSeriesCallback seriesCallback = new ModuleSeriesCallback(this, activity, SeriesItemEntity.class);
            SourceDefine filterDefine = AppConfig.getSourceDefine(sourceKey);
            if (filterDefine != null && "spider".equals(filterDefine.sourceType) && SpiderInstance.get(sourceKey).supports("filter")) {
                SpiderInstance spider = SpiderInstance.get(sourceKey);
                new Thread(new ModuleCallTask(spider, seriesCallback, 4)).start();
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("source", sourceKey);
                HttpClient.request("/itv/module/filter", params, seriesCallback);
            }
        } else {
            String filter = filterItem.filter;
            ModuleMediaSeriesCallback mediaSeriesCallback = new ModuleMediaSeriesCallback(this, activity, MediaSeriesEntity.class);
            int apiMode = ApiConfig.mode;
            SourceDefine define = AppConfig.getSourceDefine(sourceKey);
            // A spider source that lacks the matching feature, or that has an unlisted filter,
            // falls through to the HTTP module path.
            if (define != null && "spider".equals(define.sourceType)) {
                if ("movie".equals(filter) && SpiderInstance.get(sourceKey).supports("movie")) {
                    SpiderInstance spider = SpiderInstance.get(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 1)).start();
                    return;
                }
                if ("teleplay".equals(filter) && SpiderInstance.get(sourceKey).supports("teleplay")) {
                    SpiderInstance spider = SpiderInstance.get(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 0)).start();
                    return;
                }
                if ("fun".equals(filter) && SpiderInstance.get(sourceKey).supports("fun")) {
                    SpiderInstance spider = SpiderInstance.get(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 3)).start();
                    return;
                }
                if ("cartoon".equals(filter) && SpiderInstance.get(sourceKey).supports("cartoon")) {
                    SpiderInstance spider = SpiderInstance.get(sourceKey);
                    new Thread(new ModuleCallTask(spider, mediaSeriesCallback, 6)).start();
                    return;
                }
            }
            // The endpoint is built from the filter name, for example "movie" gives
            // "/itv/module/movie".
            String path = androidx.appcompat.view.a_2.a("/itv/module/", filter);
            HashMap<String, String> params = new HashMap<>();
            params.put("source", sourceKey);
            HttpClient.request(path, params, mediaSeriesCallback);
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
        // Module pages have no filter popup, so the container's filter icon is always hidden here.
        EventBus.getDefault().f(new MessageEvent("SWITCH_FILTER_ICON", Boolean.FALSE));
    }

}
