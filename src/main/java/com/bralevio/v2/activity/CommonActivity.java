/*
 * Abstract base that inflates a shared shell with a title bar and a container frame, and fixes the
 * screen orientation from the device type. It then places the subclass view returned by
 * createContentView into the container and calls onViewReady. Both hooks run inside onCreate, in
 * that order, so a subclass builds its bindings in createContentView and can rely on them in
 * onViewReady.
 */
package com.bralevio.v2.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.ActivityCommonBinding;

import store.ConfigStore;
import store.SourceRepository;

public abstract class CommonActivity extends AbstractActivity {
    public FrameLayout contentFrame;
    public ActivityCommonBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first, so activity is set and this instance is registered before the
        // inflation below uses activity.
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(activity).inflate(R.layout.activity_common, null, false);
        int id = R.id.mContainer;
        FrameLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar != null) {
                binding = new ActivityCommonBinding((ConstraintLayout) view, container, titleBar);
                setContentView(view);

                int screenWidth = ScreenUtils.getScreenWidth();
                int screenHeight = ScreenUtils.getScreenHeight();

                // Example: a phone with a 1080 by 2340 screen stores 1, while a device without
                // telephony stores 2 whatever its shape.
                if (SourceRepository.getDeviceType() == 0) {
                    //未配置模式时，如果是手机且屏幕宽度<高度，则判定为竖屏.
                    boolean phonePortrait = ((TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() != TelephonyManager.PHONE_TYPE_NONE
                            && screenWidth < screenHeight;
                    ConfigStore.putInt("viewModel", phonePortrait ? 1 : 2);
                }

                // The device type is read again after the possible store. Type 1 locks portrait,
                // type 2 locks landscape full screen, and other values leave the orientation
                // unchanged.
                if (1 == SourceRepository.getDeviceType()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (2 == SourceRepository.getDeviceType()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    ScreenUtils.setFullScreen(activity);
                }

                contentFrame = binding.mContainer;

                View contentView = createContentView();
                // A null view leaves the container as inflated, but onViewReady still runs.
                if (null != contentView) {
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    // Clearing the container first means the subclass view is its only child,
                    // filling it in both directions.
                    contentFrame.removeAllViews();
                    contentFrame.addView(contentView, lp);
                }

                onViewReady();
                return;
            }
        }
        // id holds the first child that was not found, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Called once during onCreate, before onViewReady.
     */
    public abstract View createContentView();

    public void onViewReady() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
