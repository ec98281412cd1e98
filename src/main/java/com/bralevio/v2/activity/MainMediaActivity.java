/*
 * Hosts the main media fragment for one source: the source key from the launching intent selects a
 * SourceConfig, which is passed to a single MainMediaContainerFragment placed in
 * main_container_frame.
 */
package com.bralevio.v2.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bralevio.v2.R;
import com.bralevio.v2.fragment.MainMediaContainerFragment;
import com.bralevio.v2.model.SourceConfig;

import java.util.Objects;

import store.SourceRepository;

public class MainMediaActivity extends CommonActivity {
    public String sourceKey;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_main_media, null, false);
        Objects.requireNonNull(view, "rootView");
        return (FrameLayout) view;
    }

    @Override
    public void onViewReady() {
        sourceKey = getIntent().getStringExtra("source");
        // The lookup runs before the recreation check, so it happens even when its result goes
        // unused.
        SourceConfig siteEntity = SourceRepository.getSourceConfig(sourceKey);
        // A recreated activity already holds the fragment the manager restored.
        if (getSupportFragmentManager().findFragmentByTag("main_container_frame") != null) return;
        // 初始化栈底fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MainMediaContainerFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable argument, which the fragment manager keeps with the fragment
        // across recreation.
        args.putSerializable("siteEntity", siteEntity);
        fragment.setArguments(args);
        transaction.add(R.id.main_container_frame, fragment, "main_container_frame");
        transaction.show(fragment);

        // commitAllowingStateLoss does not throw when state was already saved, but the transaction
        // may then be lost.
        transaction.commitAllowingStateLoss();
    }
}
