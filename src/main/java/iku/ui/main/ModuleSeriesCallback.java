/*
 * Turns a list of series into module entries appended to the module list, after hiding the loading
 * indicator. Each series gives a type 2 title followed by a type 3 entry for each of its media,
 * with edge flags set for rows of six. An OwnerStep is then posted on the fragment's handler 200
 * ms later. No top block is inserted here.
 */
package iku.ui.main;

import android.content.Context;

import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.fragment.MainModuleFragment;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.ModuleItemEntity;
import com.bralevio.v2.model.SeriesItemEntity;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class ModuleSeriesCallback extends ResultCallback<SeriesItemEntity> {
    public final MainModuleFragment fragment;

    public ModuleSeriesCallback(MainModuleFragment fragment, Context context, Class<SeriesItemEntity> cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<SeriesItemEntity> data, boolean isRefresh) {
        // 合集请求完成
        ((AbstractActivity) fragment.activity).hideLoading();
        // 数据格式化
        ArrayList<ModuleItemEntity> itemData = new ArrayList<>();
        // data must be non-null. An empty list still appends an empty batch and schedules the
        // step.
        for (int i = 0; i < data.size(); i++) {
            SeriesItemEntity item = data.get(i);
            ModuleItemEntity title = new ModuleItemEntity();
            title.type = 2;
            title.text = item.title;
            itemData.add(title);
            for (int j = 0; j < item.list.size(); j++) {
                MediaItemEntity data1 = item.list.get(j);
                ModuleItemEntity mediaModule = new ModuleItemEntity();
                // Example with 7 items: j = 0 clears canToLeft, and j = 5 ends a row, so it clears
                // canToRight. j = 6 starts a second row and is also last, but it only clears
                // canToLeft, because the first branch wins.
                if (j == 0 || j % 6 == 0) {
                    // 左边
                    mediaModule.canToLeft = false;
                } else if (j == item.list.size() - 1 || j >= 5 && (j + 1) % 6 == 0) {
                    // 右边
                    mediaModule.canToRight = false;
                }
                mediaModule.type = 3;
                mediaModule.data = data1;
                itemData.add(mediaModule);
            }
        }
        fragment.moduleAdapter.addData(itemData);
        fragment.handler.postDelayed(new androidx.appcompat.widget.OwnerStep(this), 200L);
    }
}
