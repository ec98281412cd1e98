package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.AdEntity;

import java.util.List;

import app.data.ConfigStore;
import app.http.ResultCallback;

public class AdListLoadCallback extends ResultCallback<AdEntity> {

    public AdListLoadCallback(PlayAdDialog dialog, Context context, Class<AdEntity> clazz) {
        super(context, clazz);
    }

    @Override
    public void onLoaded(List<AdEntity> list, boolean isFromCache) {
        // The whole list is stored under adImage, whether it came from cache or not. The dialog
        // argument is not kept.
        ConfigStore.put("adImage", list);
    }
}
