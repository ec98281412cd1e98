/*
 * Builds a four-column grid of site rows for a home screen and keeps it in step with EventBus
 * messages. initViews registers for events, sets the top bar and padding by device type, installs
 * the adapter with its span lookup and decoration, then calls loadSiteList. loadSiteList assembles
 * the rows from the repository's main site, banner ads, filtered system sites and user sites. The
 * event handler reloads that list, opens a browser page for typed input, or schedules a refresh,
 * and onDestroyView undoes the registration.
 */
package com.bralevio.v2.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.camera.core.impl.ListItemClickListener;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.adapter.SiteTypeRvAdapter;
import com.bralevio.v2.databinding.FragmentSiteBinding;
import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SiteTypeEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.view.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.ConfigStore;
import store.SourceRepository;

import iku.ui.main.SiteClickListener;
import iku.ui.main.SiteHomeTabClickListener;
import ui.SiteItemDecoration;
import ui.SiteRefreshTask;
import ui.SiteSpanSizeLookup;

import event.MessageEvent;

public class MainSiteFragment extends NativeFragment {

    public static final int INITIAL_POSITION = 0;

    public FragmentSiteBinding binding;

    public MainSiteEntity mainSite;

    /**
     * Holds only ads whose type is "banner". loadSiteList clears and refills this same list object
     * on each call and sets it on the first row, so the row and this field share one list.
     */
    public List<AdEntity> bannerAds = new ArrayList<>();

    @Override
    public void initViews() {
        super.initViews();

        // Pairs with the unregister in onDestroyView. EventBus throws if a subscriber registers
        // twice, so initViews must run once per created view.
        EventBus.getDefault().register(this);

        binding.fzMain.setFocus2Top(false);
        binding.fzMy.setFocus2Top(false);

        binding.ivSiteEdit.setOnClickListener(new SiteClickListener(this, 0));
        binding.ivInputTop.setOnClickListener(new SiteClickListener(this, 1));
        binding.fzMy.setOnClickListener(SiteHomeTabClickListener.INSTANCE);

        // When the device type is neither 1 nor 2, padding stays zero and the tab, title and top
        // bar keep the visibility the layout gives them.
        int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
        // Type 1 hides the tab bar and shows the title, with 15dp side padding. Type 2 shows the
        // tabs with the main tab selected and hides the title, with 60dp side padding.
        if (SourceRepository.getDeviceType() == 1) {
            paddingLeft = paddingRight = SizeUtils.dp2px(15);
            paddingTop = SizeUtils.dp2px(30);
            paddingBottom = SizeUtils.dp2px(10);
            binding.tabLayout.setVisibility(View.GONE);
            binding.title.setVisibility(View.VISIBLE);
            binding.layoutTop.setVisibility(View.VISIBLE);
        } else if (SourceRepository.getDeviceType() == 2){
            paddingLeft = paddingRight = SizeUtils.dp2px(60);
            paddingTop = SizeUtils.dp2px(20);
            paddingBottom = SizeUtils.dp2px(10);
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.fzMain.setSelected(true);
            binding.title.setVisibility(View.GONE);
            binding.layoutTop.setVisibility(View.VISIBLE);
        }
        binding.mainRv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Four spans per row; the SiteSpanSizeLookup set below decides, item by item, how many of
        // the four each row uses.
        TvRecyclerView.TvGridLayoutManager gridLayoutManager = new TvRecyclerView.TvGridLayoutManager(
                activity, 4);
        binding.mainRv.setLayoutManager(gridLayoutManager);
        binding.mainRv.setSelectedItemAtCentered(true);
        // siteAdapter is assigned here, before loadSiteList runs, because loadSiteList calls
        // setList on it.
        binding.mainRv.setAdapter(siteAdapter = new SiteTypeRvAdapter());

        gridLayoutManager.setSpanSizeLookup(new SiteSpanSizeLookup(this));


        binding.mainRv.addItemDecoration(new SiteItemDecoration(this));
        siteAdapter.setOnItemClickListener(new ListItemClickListener(this));

        loadSiteList();

    }

    @Override
    public View inflateView() {
        binding = FragmentSiteBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    public SiteTypeRvAdapter siteAdapter;

    /**
     * Rebuilds the whole adapter list in a fixed order. Example: with user sites U1 and U2 and
     * system sites test_a and b, the rows are type 2, then 3(test_a), then 1, then 3(U1), 3(U2)
     * and 3(b). mainSite is dereferenced without a check, so getMainSite must return non-null
     * here.
     */
    public final void loadSiteList() {
        mainSite = SourceRepository.getMainSite();

        // Banner
        bannerAds.clear();
        List<AdEntity> ads = SourceRepository.getAdList();
        if (ads != null && ads.size() > 0) {
            for (AdEntity adEntity : ads) {
                if ("banner".equals(adEntity.type)) {
                    bannerAds.add(adEntity);
                }
            }
        }

        List<SiteTypeEntity> datas = new ArrayList<>();
        // The type-2 row is always first, even with no banners or suggest data, and it carries
        // both.
        SiteTypeEntity typeEntity = new SiteTypeEntity(2);
        typeEntity.data = mainSite.suggest;
        typeEntity.list = bannerAds;
        datas.add(typeEntity);

        ArrayList<SourceConfig> testList = new ArrayList<>();
        ArrayList<SourceConfig> siteList = new ArrayList<>();
        if (mainSite.sites != null) {
            // System sites whose source key is in the stored deleteSystemSite list are skipped.
            // The empty default means nothing is skipped when that key is absent.
            List<String> deleteSources = ConfigStore.get("deleteSystemSite",
                    new ArrayList<>());
            for (SourceConfig site : mainSite.sites) {
                if (deleteSources.contains(site.source)) continue;
                // The test_ prefix sends a site to the group shown before the text row; every
                // other site goes to siteList.
                if (site.source.startsWith("test_")) testList.add(site);
                else siteList.add(site);
            }
        }
        // The type-1 text row follows the test sites and is added only when at least one test site
        // exists.
        if (testList.size() > 0) {
            for (SourceConfig siteBean : testList) {
                typeEntity = new SiteTypeEntity(3);
                typeEntity.data = siteBean;
                datas.add(typeEntity);
            }
            typeEntity = new SiteTypeEntity(1);
            typeEntity.text = "热门排行";
            datas.add(typeEntity);
        }

        List<SourceConfig> mRepositories = SourceRepository.getUserSites();
        if (mRepositories != null && mRepositories.size() > 0) {
            // Inserting at index 0 places user sites ahead of system sites and keeps the order
            // within each group.
            siteList.addAll(0, mRepositories);
        }

        if (siteList.size() > 0) {
            for (SourceConfig siteBean : siteList) {
                typeEntity = new SiteTypeEntity(3);
                typeEntity.data = siteBean;
                datas.add(typeEntity);
            }
        }

        siteAdapter.setList(datas);
        // Posts SiteRefreshTask with argument 1 to run 200 ms after setList. The HOME_TAB_CLICK
        // branch posts the same task with argument 0 after 300 ms.
        handler.postDelayed(new SiteRefreshTask(this, 1), 200);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view and adapter calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent mMessage) {
        String type = mMessage.type;
        if (type == "SITE_CONFIG") {
            loadSiteList();
        } else if (type == "SITE_INPUT") {
            // The data is cast to String, so SITE_INPUT events must carry a String.
            String value = (String) mMessage.data;
            startActivity(new Intent(activity, BrowserActivity.class)
                    .putExtra("url", value)
                    .putExtra("autoParse", true));
            // Position 0 is the type-2 row built first in loadSiteList. Its holder is null when
            // that row is off screen or not yet bound, and then the typed text is not copied back
            // into its search field.
            RecyclerView.ViewHolder holder = binding.mainRv.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                EditText editText = ((BaseViewHolder) holder).getView(R.id.et_search);
                editText.setText(value);
                editText.setSelection(value.length());
            }
        } else if (type == "HOME_TAB_CLICK") {
            handler.postDelayed(new SiteRefreshTask(this, 0), 300);
        }
    }
}
