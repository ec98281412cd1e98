/*
 * Shows the stored watch history in a grid and lets the user delete entries. createContentView
 * builds the view binding by hand and must run before onViewReady. onViewReady styles the screen
 * by device type, wires the two delete buttons and item clicks, then fills the grid through
 * loadHistory. The adapter's deleteMode flag is shared with back handling: while it is on, back
 * leaves delete mode instead of closing the screen.
 */
package com.bralevio.v2.activity;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.impl.ListItemClickListener;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.adapter.MediaHistoryRvAdapter;
import com.bralevio.v2.databinding.ActivityHistoryBinding;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.view.FrameZoomView;
import com.bralevio.v2.view.TvRecyclerView;

import java.util.List;

import app.detail.listeners.HistoryClickListener;
import app.detail.listeners.HistoryItemDecoration;

import store.SourceRepository;

public class HistoryActivity extends CommonActivity {

    public static final int DEFAULT_VALUE = 0;
    public MediaHistoryRvAdapter adapter;
    public ActivityHistoryBinding binding5;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_history, null, false);
        // id is moved forward before each lookup, so when a check fails it still names the view
        // that was missing; if fz_delete is absent, for example, the exception below reports
        // R.id.fz_delete rather than contentFrame.
        int id = R.id.contentFrame;
        FrameLayout contentFrame = ViewBindings.findChildViewById(view, R.id.contentFrame);
        if (contentFrame != null) {
            id = R.id.fz_delete;
            FrameZoomView fzDelete = ViewBindings.findChildViewById(view, R.id.fz_delete);
            if (fzDelete != null) {
                id = R.id.fz_delete_all;
                FrameZoomView fzDeleteAll = ViewBindings.findChildViewById(view, R.id.fz_delete_all);
                if (fzDeleteAll != null) {
                    id = R.id.history_rv;
                    TvRecyclerView historyRv = ViewBindings.findChildViewById(view, R.id.history_rv);
                    if (historyRv != null) {
                        id = R.id.layout_top;
                        LinearLayout layoutTop = ViewBindings.findChildViewById(view, R.id.layout_top);
                        if (layoutTop != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(view, R.id.title);
                            if (title != null) {
                                id = R.id.tv_null;
                                TextView tvNull = ViewBindings.findChildViewById(view, R.id.tv_null);
                                if (tvNull != null) {
                                    // The binding takes the root as a LinearLayout, so the
                                    // layout's root must be one or this cast fails.
                                    LinearLayout root = (LinearLayout) view;
                                    binding5 = new ActivityHistoryBinding(root, contentFrame, fzDelete, fzDeleteAll,
                                            historyRv, layoutTop, title, tvNull);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven child lookups returned null, with id holding the
        // first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewReady() {
        if (SourceRepository.getDeviceType() == 2) {
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            float textSize = getResources().getDimension(R.dimen.text_size_larger);
            binding5.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        }
        // Both buttons use the same listener class; the second argument, 0 for the single delete
        // button and 1 for delete-all, tells the two instances apart.
        binding5.fzDelete.setOnClickListener(new HistoryClickListener(this, 0));
        binding5.fzDeleteAll.setOnClickListener(new HistoryClickListener(this, 1));

        if (SourceRepository.getDeviceType() == 1) {
            // Device type 1 gets three columns and padding of 5, 12, 0, 10 dp (left, top, right,
            // bottom); device type 2 gets six columns and 15, 15, 0, 10 dp.
            binding5.historyRv.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 3));
            binding5.contentFrame.setPadding(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(12.0F), SizeUtils.dp2px(0.0F), SizeUtils.dp2px(10.0F));
        } else if (SourceRepository.getDeviceType() == 2) {
            binding5.historyRv.setLayoutManager(new TvRecyclerView.TvGridLayoutManager(activity, 6));
            binding5.contentFrame.setPadding(SizeUtils.dp2px(15.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(0.0F), SizeUtils.dp2px(10.0F));
        }

        // The 50 dp item spacing in both directions is set on the list view itself, separate from
        // the frame padding above.
        binding5.historyRv.verticalSpacingWithMargins = SizeUtils.dp2px(50.0F);
        binding5.historyRv.horizontalSpacingWithMargins = SizeUtils.dp2px(50.0F);

        // Kept in a field because loadHistory and onBackPressed use the adapter after setup.
        binding5.historyRv.setAdapter(adapter = new MediaHistoryRvAdapter(R.layout.layout_media_histroy_item2));
        binding5.historyRv.addItemDecoration(new HistoryItemDecoration(this));

        adapter.setOnItemClickListener(new ListItemClickListener(this));
        loadHistory();
    }

    /**
     * Reads the repository again on each call. A null or empty list shows the tv_null placeholder
     * and hides the grid; otherwise the grid is shown and its data is replaced with the new list.
     */
    public final void loadHistory() {
        List<HistoryEntity> list = SourceRepository.getHistoryList();
        if (list == null || list.size() == 0) {
            binding5.tvNull.setVisibility(View.VISIBLE);
            binding5.historyRv.setVisibility(View.GONE);
        } else {
            binding5.tvNull.setVisibility(View.GONE);
            binding5.historyRv.setVisibility(View.VISIBLE);
            adapter.setList(list);
        }
    }

    @Override
    public void onBackPressed() {
        // In delete mode back only switches delete mode off (the flag is true here, so the
        // negation sets it false) and redraws every item, and the screen stays open.
        if (adapter.deleteMode) {
            adapter.deleteMode = !adapter.deleteMode;
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }
}
