/*
 * Shows a settings-style page with rows of controls and a horizontal strip of watch history.
 * initViews sets the home-style row from the system config, switches between phone and TV layouts
 * by device type, wires click and focus listeners, and sets up the history list. onResume refills
 * that list each time the page returns. EventBus delivers tab clicks, and a click on tab 1
 * schedules a delayed step; onDestroyView undoes the registration.
 */
package com.bralevio.v2.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.core.impl.ListItemClickListener;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bralevio.v2.adapter.MediaHistoryRvAdapter;
import com.bralevio.v2.databinding.FragmentMyBinding;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.view.TvRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.SourceRepository;

import ui.MyBlankClickListener;
import ui.MyClickListener;
import ui.MyFocusChangeListener;
import ui.MyItemDecoration;

import event.MessageEvent;

public class MyFragment extends NativeFragment {

    public static final int INITIAL_POSITION = 0;

    public FragmentMyBinding binding;
    public MediaHistoryRvAdapter historyAdapter;

    @Override
    public void initViews() {
        super.initViews();

        // Registered in initView and unregistered in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this);

        // The home-style row shows only when a system config exists and enables showMoreStyle. Its
        // value text is set for styles 0 and 1 and left as laid out for any other style.
        if (SourceRepository.getSystemConfig() != null && SourceRepository.getSystemConfig().showMoreStyle) {
            binding.fzHomeStyle.setVisibility(View.VISIBLE);
            binding.tvHomeStyle.setVisibility(View.VISIBLE);
            if (SourceRepository.getHomeStyle() == 0) {
                binding.tvStyleValue.setText("默认导航页 >");
            } else if (SourceRepository.getHomeStyle() == 1) {
                binding.tvStyleValue.setText("轻站聚合页 >");
            }
        } else {
            binding.fzHomeStyle.setVisibility(View.GONE);
            binding.tvHomeStyle.setVisibility(View.GONE);
        }

        // Type 1 shows the title and the phone box; type 2 shows the tab bar and the TV box. Any
        // other type keeps the layout's own visibility.
        if (SourceRepository.getDeviceType() == 1) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.title.setVisibility(View.VISIBLE);
            binding.funcPhoneBox.setVisibility(View.VISIBLE);
            binding.funcTvBox.setVisibility(View.GONE);
        } else if (SourceRepository.getDeviceType() == 2){
            binding.tabLayout.setVisibility(View.VISIBLE);
            binding.title.setVisibility(View.GONE);
            binding.funcPhoneBox.setVisibility(View.GONE);
            binding.funcTvBox.setVisibility(View.VISIBLE);

            // Depends on the home-style visibility set above, so the two blocks must stay in this
            // order. Whichever of the home-style or device frame is visible gets
            // setFocus2Left(false).
            if (binding.fzHomeStyle.getVisibility() == View.VISIBLE) {
                binding.fzHomeStyle.setFocus2Left(false);
            } else {
                binding.fzDevice.setFocus2Left(false);
            }

            binding.fzTerms.setFocus2Right(false);
            binding.fzMain.setFocus2Top(false);
            binding.fzMy.setFocus2Top(false);
            // Marks the My tab as selected on TV, just as MainSiteFragment selects the main tab
            // for type 2.
            binding.fzMy.setSelected(true);
            binding.fzMain.setOnClickListener(MyBlankClickListener.INSTANCE);
        }

        // Each view gets its own MyClickListener index, except privacy and terms: there the text
        // and the frame share one listener, with indices 1 and 2.
        binding.tvDevice.setOnClickListener(new MyClickListener(this, 3));
        binding.fzDevice.setOnClickListener(new MyClickListener(this, 4));
        binding.tvSet.setOnClickListener(new MyClickListener(this, 5));
        binding.fzSet.setOnClickListener(new MyClickListener(this, 6));
        binding.tvUpdate.setOnClickListener(new MyClickListener(this, 7));
        binding.fzUpdate.setOnClickListener(new MyClickListener(this, 8));
        binding.tvPublic.setOnClickListener(new MyClickListener(this, 9));
        binding.fzPublic.setOnClickListener(new MyClickListener(this, 10));
        binding.tvHomeStyle.setOnClickListener(new MyClickListener(this, 11));
        binding.fzHomeStyle.setOnClickListener(new MyClickListener(this, 0));
        MyClickListener privacyListener = new MyClickListener(this, 1);
        binding.tvPrivacy.setOnClickListener(privacyListener);
        binding.fzPrivacy.setOnClickListener(privacyListener);
        MyClickListener termsListener = new MyClickListener(this, 2);
        binding.tvTerms.setOnClickListener(termsListener);
        binding.fzTerms.setOnClickListener(termsListener);

        // Only the public, device and update frames get focus listeners, with indices 0 to 2.
        binding.fzPublic.setOnFocusChangeListener(new MyFocusChangeListener(this, 0));
        binding.fzDevice.setOnFocusChangeListener(new MyFocusChangeListener(this, 1));
        binding.fzUpdate.setOnFocusChangeListener(new MyFocusChangeListener(this, 2));

        binding.historyRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        TvRecyclerView historyRv = binding.historyRv;
        // Sets both selected-item offsets of the history strip to 50dp.
        historyRv.selectedItemOffsetStart = SizeUtils.dp2px(50);
        historyRv.selectedItemOffsetEnd = SizeUtils.dp2px(50);
        binding.historyRv.setAdapter(historyAdapter = new MediaHistoryRvAdapter());
        binding.historyRv.addItemDecoration(new MyItemDecoration(this));
        historyAdapter.setOnItemClickListener(new ListItemClickListener(this));

    }

    @Override
    public View inflateView() {
        binding = FragmentMyBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    /**
     * Points the given view's down-focus at the history item that has focus now. If the strip
     * reports no focused view, the earlier next-focus id stays. If the focused item has no id
     * (View.NO_ID), the down key falls back to normal focus search.
     */
    public final void bindFocusDown(View view) {
        View focusView = binding.historyRv.getFocusView();
        if (focusView != null) {
            view.setNextFocusDownId(focusView.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent mMessage) {
        // Only index 1 schedules the step, after 300 ms. The data is unboxed to int, so
        // HOME_TAB_CLICK events must carry an Integer.
        if (mMessage.type == "HOME_TAB_CLICK") {
            int index = (int) mMessage.data;
            if (1 == index) {
                handler.postDelayed(new androidx.appcompat.widget.OwnerStep(this), 300);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // History is read again on every resume, so changes made on other screens show when the
        // user returns here.
        List<HistoryEntity> entities = SourceRepository.getHistoryList();
        if (entities != null && entities.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            // At most eight history entries are shown. Example: with 12 entries, subList keeps
            // indices 0 to 7, and the extra entry below makes 9 items.
            if (entities.size() > 8) {
                entities = entities.subList(0, 8);
            }

            // The entry with only a name set is always the last item of the strip.
            HistoryEntity historyEntity = new HistoryEntity();
            historyEntity.name = "查看更多";
            entities.add(historyEntity);
            historyAdapter.setList(entities);
        } else {
            // With no history the whole section is hidden, and the adapter keeps whatever list it
            // had before.
            binding.historyLayout.setVisibility(View.GONE);
        }

    }
}
