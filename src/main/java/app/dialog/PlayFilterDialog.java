/*
 * Picker with three horizontal TV lists: lines (lineRv), episode groups (playGroupRv) and episodes
 * (playListRv), all hidden at first. The constructor wires layout managers, spacing and adapters,
 * and clicks go to DetailItemClickListener with types 0, 1 and 2. detail must be set before
 * refreshFilters fills the episode and group rows from detail.play. showAt opens the dialog on an
 * episode, and delayed moves run as DelayedFocusTask on handler.
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralevio.v2.R;
import com.bralevio.v2.adapter.DetailGroupRvAdapter;
import com.bralevio.v2.adapter.DetailLineRvAdapter;
import com.bralevio.v2.adapter.DetailPlayRvAdapter;
import com.bralevio.v2.databinding.DialogPlayfilterBinding;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.view.TvRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PlayFilterDialog extends BaseDialog {
    public DialogPlayfilterBinding binding;
    /**
     * Bound to the creating thread's Looper. This dialog and PlayListItemFocusListener post their
     * delayed focus tasks here.
     */
    public Handler handler = new Handler();
    public DetailGroupRvAdapter groupAdapter;
    public DetailLineRvAdapter lineAdapter;
    public DetailPlayRvAdapter playAdapter;
    public int index;
    public PlayFilterListener listener;
    public MediaDetailEntity detail;
    /**
     * The episode index set by showAt and used as the starting selection in refreshFilters.
     * refreshFilters clamps a local copy and leaves this field unchanged.
     */
    public int position;

    public PlayFilterDialog(Context context, PlayFilterListener listener) {
        super(context, R.style.dialog_bottom_menu);
        this.listener = listener;

        binding.lineRv.setVisibility(View.GONE);
        binding.playListRv.setVisibility(View.GONE);
        binding.playGroupRv.setVisibility(View.GONE);

        binding.lineRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL, false));
        binding.lineRv.horizontalSpacingWithMargins = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.lineRv.verticalSpacingWithMargins = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        lineAdapter = new DetailLineRvAdapter();
        binding.lineRv.setAdapter(lineAdapter);
        binding.lineRv.addItemDecoration(new SmallSpacingDecoration(PlayFilterDialog.this));
        // Focusing a line item points its down-focus at the episode row's focused item.
        binding.lineRv.setOnItemFocusChangeListener(new PlayFilterItemFocusListener(this));
        lineAdapter.setOnItemClickListener(new DetailItemClickListener(this, 0));

        binding.playListRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL, false));
        binding.playListRv.horizontalSpacingWithMargins = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.playListRv.verticalSpacingWithMargins = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        playAdapter = new DetailPlayRvAdapter();
        binding.playListRv.setAdapter(playAdapter);
        binding.playListRv.addItemDecoration(new LargeSpacingDecoration(this));
        // Focusing an episode keeps the group selection in step and links up-focus to the line
        // row.
        binding.playListRv.setOnItemFocusChangeListener(new PlayListItemFocusListener(this));
        playAdapter.setOnItemClickListener(new DetailItemClickListener(this, 1));

        binding.playGroupRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(mContext,
                RecyclerView.HORIZONTAL, false));
        binding.playGroupRv.horizontalSpacingWithMargins = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        binding.playGroupRv.verticalSpacingWithMargins = com.blankj.utilcode.util.SizeUtils.dp2px(20.0F);
        groupAdapter = new DetailGroupRvAdapter();
        binding.playGroupRv.setAdapter(groupAdapter);
        binding.playGroupRv.addItemDecoration(new GroupSpacingDecoration(PlayFilterDialog.this));
        groupAdapter.setOnItemClickListener(new DetailItemClickListener(this, 2));
    }


    @Override
    public View createView() {
        binding = DialogPlayfilterBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }


    /**
     * Scrolls at once and selects the item 200 ms later, after show; position is not clamped here.
     */
    public void showAt(int position) {
        this.position = position;
        super.show();
        binding.playListRv.scrollToPosition(position);
        handler.postDelayed(new DelayedFocusTask(this, position, 0), 200L);
    }

    public final void refreshFilters() {
        // A null or empty play list hides both the episode row and the group row.
        final List<MediaDetailEntity.PlayItemEntity> play = detail.play;
        if (play != null && play.size() > 0) {
            int playPosition = position;

            // There is one group per 20 episodes. With 45 episodes, maxGroup is (45-1)/20 = 2,
            // giving 1-20, 21-40 and 41-45. With 20 or fewer episodes, maxGroup is 0 and the group
            // row is hidden.
            int maxGroup = (play.size() - 1) / 20;
            if (maxGroup > 0) {
                List<String> groupValues = new ArrayList<>();
                for (int i = 0; i <= maxGroup; i++) {
                    int start = i * 20 + 1;
                    int end = (i + 1) * 20;
                    if (end > play.size()) end = play.size();
                    groupValues.add("第" + start + "-" + end + "集");
                }
                // This is the group holding the current episode, so position 30 gives 30/20 = 1; a
                // position past the end falls back to the last group.
                int groupIndex = playPosition / 20;
                if (groupIndex < 0) groupIndex = 0;
                if (groupIndex > groupValues.size() - 1)
                    groupIndex = groupValues.size() - 1;
                binding.playGroupRv.setVisibility(View.VISIBLE);
                groupAdapter.setNewInstance(groupValues);
                groupAdapter.setSelectedPosition(groupIndex);
            } else {
                binding.playGroupRv.setVisibility(View.GONE);
            }

            // Clamped into 0..size-1, so position 50 with 45 episodes selects index 44.
            if (playPosition > play.size() - 1)
                playPosition = play.size() - 1;
            if (playPosition < 0)
                playPosition = 0;
            binding.playListRv.setVisibility(View.VISIBLE);
            playAdapter.setNewInstance(play);
            if (playPosition >= 0) {
                playAdapter.setSelectedPosition(playPosition);
                // The row scrolls to the episode 60 ms later without calling setSelection, unlike
                // the type 0 task in showAt.
                handler.postDelayed(new DelayedFocusTask(this, playPosition, 1), 60L);
            }
        } else {
            binding.playListRv.setVisibility(View.GONE);
            binding.playGroupRv.setVisibility(View.GONE);
        }
    }


    /**
     * Supplied to the constructor and kept in listener. One method reports a chosen line and its
     * index, the other a chosen episode and its index.
     */
    public interface PlayFilterListener {
        void onPlayListSelected(MediaDetailEntity.PlayListEntity item, int index);

        void onPlayItemSelected(MediaDetailEntity.PlayItemEntity item, int index);
    }
}
