/*
 * Receives the ad list requested by PlayAdDialog and stores it in ConfigStore under "adImage"; the
 * dialog argument is not kept, and cached and fresh lists are stored alike.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.AdEntity;

import java.util.List;

import store.ConfigStore;
import callback.ResultCallback;

public class AdListLoadCallback extends ResultCallback<AdEntity> {

    public AdListLoadCallback(PlayAdDialog dialog, Context context, Class<AdEntity> clazz) {
        super(context, clazz);
    }

    @Override
    public void onListSuccess(List<AdEntity> list, boolean isFromCache) {
        ConfigStore.put("adImage", list);
    }
}
