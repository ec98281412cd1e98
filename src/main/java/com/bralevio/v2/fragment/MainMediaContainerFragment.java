/*
 * Hosts one media site's browsing screen: a header with the site title and action icons, a
 * horizontal strip of filter tabs, and a ViewPager2 whose pages come from
 * MainMediaContainerPage2Adapter using the same filter list. initViews wires the listeners and
 * picks the site, either the stored default (home entry) or the "siteEntity" argument. It then
 * calls updateHeader and refreshContent, which both read sourceConfig and sourceKey. Choosing
 * another site in the dialog stores it as the new default, reloads those two fields and rebuilds
 * the pager. Between initViews and onDestroy the fragment listens on EventBus to show or hide the
 * filter icon.
 */
package com.bralevio.v2.fragment;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.impl.ListItemClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import callback.ResultCallback;

import com.bralevio.v2.R;
import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.adapter.MainMediaContainerPage2Adapter;
import com.bralevio.v2.adapter.MainMediaFilterTopRvAdapter;
import com.bralevio.v2.databinding.FragmentMainMediaContainerBinding;
import com.bralevio.v2.model.MediaFilterEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.view.TvRecyclerView;

import com.lib.net.HttpClient;

import store.SourceRepository;
import store.ConfigStore;

import app.dialog.SourceMenuDialog;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.detail.listeners.FocusChangeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import iku.ui.main.HomeTabClickListener;
import iku.ui.main.KeyRightListener;
import iku.ui.main.MainMediaClickListener;
import iku.ui.main.MediaFilterItemDecoration;
import iku.ui.main.MediaFilterPageListener;

public class MainMediaContainerFragment extends NativeFragment {

    /**
     * Filled by inflateView; every setup step in initViews reads these views, so inflateView must
     * have run first.
     */
    public FragmentMainMediaContainerBinding binding;
    //适配器
    public MainMediaFilterTopRvAdapter filterTopAdapter;
    /**
     * Replaced by refreshContent(true) on a site switch; refreshContent also sets its source and
     * filterItems fields directly.
     */
    public MainMediaContainerPage2Adapter pageAdapter;
    //站点配置
    public String sourceKey;
    /**
     * Set in initViews; on the home path with no sources it stays null because setup returns
     * before updateHeader and refreshContent.
     */
    public SourceConfig sourceConfig = null;
    /**
     * Only the value "home" enables the stored default site and site switching; any other value,
     * null included, uses the site passed in the arguments.
     */
    public String entryType;

    /**
     * Tab selected in the filter strip after every refresh.
     */
    public static final int DEFAULT_POSITION = 0;

    @Override
    public void initViews() {
        super.initViews();
        // Registered after the views are bound, since onEventMessage touches binding; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        // On device type 2 the title gets the larger text size and ivMyTop is made visible with a
        // key listener; other types keep the layout's visibility for ivMyTop.
        if (SourceRepository.getDeviceType() == 2) {
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_larger));
            binding.ivMyTop.setVisibility(View.VISIBLE);
            binding.ivMyTop.setOnKeyListener(KeyRightListener.INSTANCE);
        }
        // One listener class serves the four header actions, each instance tagged with its own
        // action number from 0 to 3.
        binding.title.setOnClickListener(new MainMediaClickListener(this, 0));
        binding.ivSourceFitler.setOnClickListener(new MainMediaClickListener(this, 1));
        binding.title.setOnFocusChangeListener(new FocusChangeListener(this));
        binding.ivSearchTop.setOnClickListener(new MainMediaClickListener(this, 2));
        binding.ivFilterTop.setOnClickListener(new MainMediaClickListener(this, 3));
        binding.ivMyTop.setOnClickListener(HomeTabClickListener.INSTANCE);

        //filter top
        binding.filterRvTop.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The adapter must exist before refreshContent runs, because refreshContent fills it from
        // sourceConfig.filters.
        binding.filterRvTop.setAdapter(filterTopAdapter = new MainMediaFilterTopRvAdapter());
        binding.filterRvTop.addItemDecoration(new MediaFilterItemDecoration(this));
        filterTopAdapter.setOnItemClickListener(new ListItemClickListener(this));

        //viewpage2
        if (SourceRepository.getDeviceType() == 2) {
            binding.viewpage2.setUserInputEnabled(false);
        } else {
            binding.viewpage2.setUserInputEnabled(false);
            binding.viewpage2.registerOnPageChangeCallback(new MediaFilterPageListener(this));
        }
        binding.viewpage2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        binding.viewpage2.setAdapter(pageAdapter = new MainMediaContainerPage2Adapter(activity));

        // 判断入口类型
        entryType = getArguments().getString("entry");
        if ("home".equals(entryType)) {
            // 首页
            ArrayList<SourceConfig> sourceList = (ArrayList<SourceConfig>) SourceRepository.getAll();
            // With no sources, the browser menu is loaded with loading = true and setup stops,
            // leaving header and content unset; with sources the menu still loads, but without the
            // loading text.
            if (sourceList.size() == 0) {
                loadBrowserMenu(true);
                return;
            } else {
                loadBrowserMenu(false);
            }
            // 没有默认站点时把第一个站点设为默认站点
            if (SourceRepository.getDefaultSource() == null) {
                // Stores the first source under "defaultSource" before it is read back below; a
                // site switch writes the same key.
                ConfigStore.put("defaultSource", sourceList.get(0));
            }

            // 初始化默认站点
            sourceConfig = SourceRepository.getDefaultSource();
        } else {
            // 其他站点

            // 获取跳转的站点信息
            sourceConfig = (SourceConfig) getArguments().getSerializable("siteEntity");
        }

        // On the non-home path the "siteEntity" argument must be present, or sourceConfig is null
        // when read here.
        sourceKey = sourceConfig.source;

        // The header comes first, then content with false, since the page adapter was just created
        // above.
        updateHeader();
        refreshContent(false);
    }

    @Override
    public View inflateView() {
        // Inflated without a parent; the binding casts the root to LinearLayout, so the layout
        // root must be one.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_main_media_container, null, false);
        // id always holds the view currently looked up, so when a lookup returns null the
        // exception below names that view's resource.
        int id;
        id = R.id.filter_rv_top;
        TvRecyclerView filterRvTop = ViewBindings.findChildViewById(rootView, id);
        if (filterRvTop != null) {
            id = R.id.iv_filter_top;
            ImageView ivFilterTop = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterTop != null) {
                id = R.id.iv_my_top;
                ImageView ivMyTop = ViewBindings.findChildViewById(rootView, id);
                if (ivMyTop != null) {
                    id = R.id.iv_search_top;
                    ImageView ivSearchTop = ViewBindings.findChildViewById(rootView, id);
                    if (ivSearchTop != null) {
                        id = R.id.iv_source_fitler;
                        ImageView ivSourceFitler = ViewBindings.findChildViewById(rootView, id);
                        if (ivSourceFitler != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                id = R.id.viewpage2;
                                ViewPager2 viewpage2 = ViewBindings.findChildViewById(rootView, id);
                                if (viewpage2 != null) {
                                    binding = new FragmentMainMediaContainerBinding((LinearLayout) rootView, filterRvTop,
                                            ivFilterTop, ivMyTop, ivSearchTop, ivSourceFitler, title, viewpage2);
                                    return rootView;
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Asks "/system/site/link" for the browser menu link, then requests the returned string as a
     * URL. loading decides whether the loading text is posted first and whether the answer
     * refreshes the content.
     */
    public final void loadBrowserMenu(boolean loading) {
        // Only the empty-sources path in initViews passes true.
        if (loading) {
            ((AbstractActivity) activity).showLoading("加载中");
        }

        // On success the returned data is cast to String and used as the URL of a second request;
        // that request's SiteConfigCallback receives this callback, which carries the owner and
        // refresh flag.
        ResultCallback resultCallback = new SiteLinkCallback(this, loading) {
            @Override
            public void onSuccess(Object data) {
                HttpClient.get((String) data, null,
                        new SiteConfigCallback(this, MainMediaContainerFragment.this.activity, String.class));
            }
        };

        // The first request sends source=browserMenu to "/system/site/link".
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "browserMenu");
        HttpClient.get("/system/site/link", params, resultCallback);
    }

    // 刷新内容
    public final void refreshContent(boolean reCreateHolderAdapter) {
        // true builds a fresh page adapter so no pages of the previous site are reused; initViews
        // passes false because its adapter is brand new.
        if (reCreateHolderAdapter) {
            binding.viewpage2.setAdapter(pageAdapter = new MainMediaContainerPage2Adapter(activity));
        }

        // 刷新页面内容
        List<MediaFilterEntity.FilterItemEntity> filterItemEntities = sourceConfig.filters;
        filterTopAdapter.setList(filterItemEntities);
        filterTopAdapter.setSelectedPosition(DEFAULT_POSITION);
        pageAdapter.source = sourceKey;
        pageAdapter.filterItems = filterItemEntities;
        // The adapter fields are assigned directly, so the pager is told to rebind afterwards.
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * Site switching through the title is offered only from the home entry with more than one
     * source: the title becomes focusable and the switch icon shows. Example: home with exactly 1
     * source gives a non-focusable title and a GONE icon.
     */
    public final void updateHeader() {
        // 显示标题
        if ("home".equals(entryType)) {
            // 首页
            ArrayList<SourceConfig> sourceList = (ArrayList<SourceConfig>) SourceRepository.getAll();
            if (sourceList.size() > 1) {
                binding.title.setFocusable(true);
                binding.ivSourceFitler.setVisibility(View.VISIBLE);
            } else {
                binding.title.setFocusable(false);
                binding.ivSourceFitler.setVisibility(View.GONE);
            }
        } else {
            // 其他站点
            binding.title.setFocusable(false);
            binding.ivSourceFitler.setVisibility(View.GONE);
        }

        // 标题
        binding.title.setText(sourceConfig.name);
    }

    //显示切换站点弹窗
    public void showSourceDialog() {
        //判断入口类型
        if ("home".equals(entryType)) {
            // The sources are re-read on each call; with one source or none the method does
            // nothing.
            ArrayList<SourceConfig> sourceList = (ArrayList<SourceConfig>) SourceRepository.getAll();
            if (sourceList.size() > 1) {
                // 使用dialog
                SourceMenuDialog sourceDialog = new SourceMenuDialog(getContext()) {
                    @Override
                    public void onSourceItemClick(SourceConfig selectedSource) {
                        super.onSourceItemClick(selectedSource);
                        // The dialog is dismissed before switching. The choice is then stored and
                        // read back as the default, so sourceConfig comes from the store, not
                        // straight from the clicked item; refreshContent(true) then rebuilds the
                        // pager.
                        dismiss();
                        //切换站点
                        ConfigStore.put("defaultSource", selectedSource);
                        sourceConfig = SourceRepository.getDefaultSource();
                        sourceKey = sourceConfig.source;
                        updateHeader();
                        refreshContent(true);
                    }
                };
                sourceDialog.show();
            }
        }
    }

    /**
     * The site-link callback of loadBrowserMenu: keeps the fragment and whether the fragment is
     * refreshed once the menu sites arrive (true when setup stopped for want of sources).
     */
    public static class SiteLinkCallback extends ResultCallback {
        /**
         * The fragment the callback reports to.
         */
        public final MainMediaContainerFragment owner;
        public final boolean refresh;

        /**
         * The owner's activity is passed on together with String.class, the type expected from the
         * link request.
         */
        public SiteLinkCallback(MainMediaContainerFragment owner, boolean refresh) {
            super(owner.activity, String.class);
            this.owner = owner;
            this.refresh = refresh;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        String type = event.type;
        // event.data must be a Boolean; MainMediaFragment and MainModuleFragment post this type in
        // onResume. INVISIBLE rather than GONE keeps the icon's space in the header.
        if ("SWITCH_FILTER_ICON" == type) {
            boolean hasFilter = (boolean) event.data;
            binding.ivFilterTop.setVisibility(hasFilter ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
