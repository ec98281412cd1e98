/*
 * Base activity that adds each instance to the shared ActivityStack list in onCreate and removes
 * it in onDestroy, so back handling can tell whether this is the last open activity. Pause and
 * resume report page timing to MobclickAgent unless SourceRepository disables analytics. onCommand
 * turns three pay-state codes into clearing the pending-pay flag, and for two of them it also
 * posts a delayed task on the shared handler.
 */
package com.bralevio.v2.activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.OwnerStep;
import androidx.camera.camera2.internal.e_2;

import com.lib.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;
import java.util.Stack;

import app.dialog.ExitDialog;
import app.dialog.ProgressDialog;
import app.detail.listeners.PayStateTask;
import lifecycle.ActivityStack;
import store.SourceRepository;
import task.ActivityTask;

public class AbstractActivity extends BaseActivity {
    /**
     * Set to this in onCreate, so it is null before that call; subclasses use it as their Context.
     */
    public AbstractActivity activity;
    public ProgressDialog dialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity;
     * loading and pay tasks are queued through it.
     */
    public Handler handler = new Handler();

    public void hideLoading() {
        try {
            // The work is posted rather than run in place, so this returns at once; any exception
            // from posting is swallowed.
            handler.post(new OwnerStep(this));
        } catch (Exception ignored) {
        }
    }

    public void showLoading(String message) {
        try {
            // The message argument is not used by this call.
            handler.post(new ActivityTask(this, true));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSetup() {

    }

    @Override
    public void onBackPressed() {
        Objects.requireNonNull(ActivityStack.getInstance());
        // With more than one registered activity the normal back navigation runs; when this is the
        // only one, an exit dialog is shown instead of closing.
        if (ActivityStack.activities.size() > 1) {
            super.onBackPressed();
        } else {
            new ExitDialog(activity).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // initialized is inherited from BaseActivity; it is set here and cleared again in
        // onDestroy.
        initialized = true;
        Objects.requireNonNull(ActivityStack.getInstance());
        // The shared stack is created on the first onCreate; onDestroy relies on it already
        // existing.
        if (ActivityStack.activities == null) {
            ActivityStack.activities = new Stack<>();
        }
        ActivityStack.activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initialized = false;
        Objects.requireNonNull(ActivityStack.getInstance());
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!SourceRepository.isAnalyticsDisabled()) {
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
            MobclickAgent.onPause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!SourceRepository.isAnalyticsDisabled()) {
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    public void onCommand(final int payState) {
        // 889 only clears the pending flag; 888 and 900 also clear it and post a task after 220
        // ms; any other code is ignored.
        if (payState == 889) {
            SourceRepository.setPayPending(false);
        } else if (payState == 888) {
            SourceRepository.setPayPending(false);
            handler.postDelayed(PayStateTask.payDialogTask, 220L);
        } else if (payState == 900) {
            SourceRepository.setPayPending(false);
            handler.postDelayed(e_2.c, 220L);
        }
    }
}
