/*
 * Lists the user's own sites followed by the main site's sites in a five-column grid, with the
 * adapter's deleteMode flag set and item clicks sent to a ListItemClickListener bound to this
 * activity. Phone-style layout and adapter are set up first, and device type 2 replaces both with
 * the larger variants.
 */
package com.bralevio.v2.activity;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.impl.ListItemClickListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.adapter.MainSiteRvAdapter;
import com.bralevio.v2.adapter.MainSiteRvPhoneAdapter;
import com.bralevio.v2.databinding.ActivityEditWebSiteBinding;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.view.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.detail.listeners.EditWebSiteItemDecoration;

import store.SourceRepository;

public class EditWebSiteActivity extends CommonActivity {

    public ActivityEditWebSiteBinding binding4;
    public MainSiteRvAdapter siteAdapter;

    @Override
    public View createContentView() {
        // Children are checked in order, and id names the first missing one in the exception.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_edit_web_site, null, false);
        int id = R.id.layout_top;
        LinearLayout layoutTop = ViewBindings.findChildViewById(view, id);
        if (layoutTop != null) {
            id = R.id.site_rv;
            TvRecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.title;
                TextView titleView = ViewBindings.findChildViewById(view, id);
                if (titleView != null) {
                    binding4 = new ActivityEditWebSiteBinding((LinearLayout) view, layoutTop, recyclerView, titleView);
                    return view;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewReady() {

        // The phone setup comes first, using a 5-column TvGridLayoutManager, 60 dp spacing both
        // ways, and the phone adapter.
        binding4.recyclerView.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 5));

        TvRecyclerView recyclerView = binding4.recyclerView;
        recyclerView.horizontalSpacingWithMargins = SizeUtils.dp2px(60.0F);
        recyclerView.verticalSpacingWithMargins = SizeUtils.dp2px(60.0F);
        siteAdapter = new MainSiteRvPhoneAdapter();
        siteAdapter.deleteMode = true;
        binding4.recyclerView.setAdapter(siteAdapter);

        // For type 2, the spacing set above stays on the view while the layout manager, adapter
        // and title size are replaced.
        if (SourceRepository.getDeviceType() == 2) {
            binding4.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_larger));
            binding4.recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
            siteAdapter = new MainSiteRvAdapter(R.layout.layout_mian_site_item);
            // deleteMode must be set again because a new adapter instance is created here.
            siteAdapter.deleteMode = true;
            binding4.recyclerView.setAdapter(siteAdapter);
        }
        // The decoration and click listener are attached after the adapter choice, so they apply
        // to whichever adapter is final.
        binding4.recyclerView.addItemDecoration(new EditWebSiteItemDecoration(EditWebSiteActivity.this));
        siteAdapter.setOnItemClickListener(new ListItemClickListener(this));
        List<SourceConfig> lists = new ArrayList<>();
        List<SourceConfig> userSites = SourceRepository.getUserSites();
        if (userSites != null) {
            lists.addAll(userSites);
        }
        // getMainSite() is dereferenced without a null check, so it must return an object; a null
        // sites list is skipped.
        if (SourceRepository.getMainSite().sites != null) {
            lists.addAll(SourceRepository.getMainSite().sites);
        }
        // Order is user sites first, then main sites; if both lists are null the grid is empty.
        siteAdapter.setList(lists);
    }
}
