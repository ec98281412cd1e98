package androidx.camera.core.impl;

import android.view.View;

import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.model.TrdLoginEntity;
import com.bralevio.v2.view.TvRecyclerView;

import app.dialog.PlayFilterDialog;
import callback.ResultCallback;

// Runnables that hand a plug-in login to its callback, or, after an episode group is
// picked, keep focus on the group chip with "down" leading into the episode list.
public final class LoginOrChipFocusTask implements Runnable {

    public final Object owner;
    public final Object value;

    public LoginOrChipFocusTask(ResultCallback callback, TrdLoginEntity entity) {
        this.owner = callback;
        this.value = entity;
    }

    public LoginOrChipFocusTask(MediaDetailActivity activity, View view) {
        this.owner = activity;
        this.value = view;
    }

    public LoginOrChipFocusTask(PlayFilterDialog dialog, View view) {
        this.owner = dialog;
        this.value = view;
    }

    @Override
    public void run() {
        // Login case: the entity goes to the callback and nothing is focused.
        if (owner instanceof ResultCallback) {
            ((ResultCallback) owner).onSuccess(value);
            return;
        }
        // Any owner other than MediaDetailActivity is taken as a PlayFilterDialog.
        TvRecyclerView playList = owner instanceof MediaDetailActivity
                ? ((MediaDetailActivity) owner).binding7.playListRv
                : ((PlayFilterDialog) owner).binding.playListRv;
        View chip = (View) value;
        // The chip takes focus first. Then its down key points at the focused episode.
        chip.requestFocus();
        View focusView = playList.getFocusView();
        // With no focused episode, the chip's down target stays as it was.
        if (focusView != null) {
            chip.setNextFocusDownId(focusView.getId());
        }
    }
}
