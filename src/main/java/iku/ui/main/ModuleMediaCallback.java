/*
 * Wraps a non-empty list of media items in a single type 1 module and inserts it at the top of the
 * module list. A null or empty list adds nothing. isRefresh is not read, so each successful call
 * inserts another module.
 */
package iku.ui.main;

import android.content.Context;

import com.bralevio.v2.fragment.MainModuleFragment;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.ModuleItemEntity;

import callback.ResultCallback;

import java.util.List;

/**
 * Description: 影视请求完成回调
 */

public class ModuleMediaCallback extends ResultCallback<MediaItemEntity> {

    public final MainModuleFragment fragment;

    public ModuleMediaCallback(MainModuleFragment fragment, Context context, Class<MediaItemEntity> cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<MediaItemEntity> data, boolean isRefresh) {
        // 插入到列表顶部
        ModuleItemEntity module = new ModuleItemEntity();
        module.type = 1;
        module.list = data;
        if (data != null && data.size() > 0) {
            // Index 0 places the block ahead of everything already in the adapter.
            fragment.moduleAdapter.addData(0, module);
        }
    }

}
