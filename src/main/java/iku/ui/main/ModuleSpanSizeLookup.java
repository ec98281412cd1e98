/*
 * Gives module grid items their column span from the adapter's view type. Type 3 media items take
 * one column. Type 1 blocks and type 2 titles take 3 columns on device type 1, 6 on device type 2,
 * and 1 otherwise.
 */
package iku.ui.main;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralevio.v2.fragment.MainModuleFragment;

import store.SourceRepository;

/**
 * Description: 模块列表跨度
 */

public class ModuleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MainModuleFragment fragment;

    public ModuleSpanSizeLookup(MainModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Evaluated per position during layout, so the view types must already match the adapter's
        // current data.
        switch (fragment.moduleAdapter.getItemViewType(position)) {
            case 1:
            case 2:
                // 跨度随设备类型变化
                if (SourceRepository.getDeviceType() == 1) {
                    return 3;
                } else if (SourceRepository.getDeviceType() == 2) {
                    return 6;
                }
                return 1;
            case 3:
                // 单个影视项
                return 1;
            default:
                return -1;
        }
    }

}
