/*
 * Supplies ViewPager2 with one fragment per filter item: MainModuleFragment for five fixed filter
 * values and MainMediaFragment for every other value. Both receive the source and the filter item
 * as arguments, and MainMediaFragment also receives its page index. filterItems and source are
 * read when fragments are created, so they must be set before the pager asks for pages.
 */
package com.bralevio.v2.adapter;

import android.os.Bundle;
import android.support.v4.media.StringBuilders;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.bralevio.v2.fragment.MainMediaFragment;
import com.bralevio.v2.fragment.MainModuleFragment;
import com.bralevio.v2.model.MediaFilterEntity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMediaContainerPage2Adapter extends FragmentStateAdapter {
    public List<MediaFilterEntity.FilterItemEntity> filterItems;
    public String source;
    /**
     * Each created fragment is stored under a key built from its filter. A later fragment for the
     * same filter replaces the earlier one, and nothing here removes entries.
     */
    public Map<String, Fragment> fragmentCache = new HashMap<>();

    public MainMediaContainerPage2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        MediaFilterEntity.FilterItemEntity filterItemEntity = filterItems.get(position);
        // Key is built with StringBuilders from ":" and the item's filter value.
        String key = StringBuilders.of(":").append(filterItemEntity.filter).toString();

        // For example, filter "movie" gets a MainModuleFragment, while "-1" or any unlisted value
        // gets a MainMediaFragment.
        if (Arrays.asList(new String[]{"filter", "movie", "teleplay", "fun", "cartoon"}).contains(filterItemEntity.filter)) {
            fragment = new MainModuleFragment();
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putSerializable("tableEntity", filterItemEntity);
            fragment.setArguments(bundle);
        } else {
            fragment = new MainMediaFragment();
            Bundle bundle = new Bundle();
            bundle.putString("source", source);
            bundle.putInt("fragmentIndex", position);
            bundle.putSerializable("tableEntity", filterItemEntity);
            fragment.setArguments(bundle);
        }
        fragmentCache.put(key, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return filterItems == null ? 0 : filterItems.size();
    }
}
