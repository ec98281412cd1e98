/*
 * Shows the launcher layout with a transparent status bar, then moves on to LauncherActivity. It
 * does this at once, or, when SourceRepository says the protocol must be shown, only after the
 * protocol dialog calls setCanceledOnTouch with true.
 */
package com.bralevio.v2.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.bralevio.v2.databinding.ActivityLauncherBinding;

import store.SourceRepository;

import app.dialog.ProtocolDialog;

public class SplashActivity extends CommonActivity {

    @Override
    public View createContentView() {
        ActivityLauncherBinding binding = ActivityLauncherBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewReady() {
        BarUtils.transparentStatusBar(activity);
        if (SourceRepository.shouldShowProtocol()) {
            // The anonymous subclass uses setCanceledOnTouch(true) as the signal to move on; a
            // call with false leaves the splash screen showing.
            ProtocolDialog protocolDialog = new ProtocolDialog(activity) {
                @Override
                public void setCanceledOnTouch(boolean canceledOnTouched) {
                    if (canceledOnTouched) {
                        SplashActivity.this.startActivity(new Intent(SplashActivity.this.activity, LauncherActivity.class));
                        SplashActivity.this.finish();
                    }
                }
            };
            protocolDialog.show();
        } else {
            // finish right after starting LauncherActivity, so Back from there does not land on
            // this splash screen again.
            startActivity(new Intent(activity, LauncherActivity.class));
            finish();
        }
    }


}
