/*
 * Builds the module list from a combined response. It hides the loading indicator, then puts the
 * other media as one type 1 block at the top when there are any. For each series it appends a type
 * 2 title followed by one type 3 entry per media item, flagging entries at row edges for rows of
 * six. An OwnerStep is then posted on the fragment's handler 200 ms later.
 */
package iku.ui.main;

import android.content.Context;

import com.bralevio.v2.activity.AbstractActivity;
import com.bralevio.v2.fragment.MainModuleFragment;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.MediaSeriesEntity;
import com.bralevio.v2.model.ModuleItemEntity;
import com.bralevio.v2.model.SeriesItemEntity;

import callback.ResultCallback;

import java.util.ArrayList;

public class ModuleMediaSeriesCallback extends ResultCallback<MediaSeriesEntity> {
    public final MainModuleFragment fragment;

    public ModuleMediaSeriesCallback(MainModuleFragment fragment, Context context, Class<MediaSeriesEntity> cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MediaSeriesEntity data) {
        // 请求完成
        ((AbstractActivity) fragment.activity).hideLoading();
        // 数据格式化
        ModuleItemEntity newModule = new ModuleItemEntity();
        newModule.type = 1;
        newModule.list = data.other;
        if (data.other != null && data.other.size() > 0) {
            fragment.moduleAdapter.addData(0, newModule);
        }
        ArrayList<ModuleItemEntity> itemData = new ArrayList<>();
        // data.series must be non-null, and so must each series' list, or the loops throw.
        for (SeriesItemEntity item : data.series) {
            ModuleItemEntity title = new ModuleItemEntity();
            title.type = 2;
            title.text = item.title;
            itemData.add(title);
            for (int i = 0; i < item.list.size(); i++) {
                MediaItemEntity data1 = item.list.get(i);
                ModuleItemEntity mediaModule = new ModuleItemEntity();
                // Example with 8 items: indices 0 and 6 start rows and clear canToLeft, while 5
                // ends a full row and 7 is last, so both clear canToRight. With a single item,
                // index 0 only clears canToLeft, because the first branch wins.
                if (i == 0 || i % 6 == 0) {
                    // 左边
                    mediaModule.canToLeft = false;
                } else if (i == item.list.size() - 1 || i >= 5 && (i + 1) % 6 == 0) {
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
