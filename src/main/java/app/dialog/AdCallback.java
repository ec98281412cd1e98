/*
 * Stores a successful ad list in ConfigStore under the "adImage" key, even when isEmpty is true;
 * the other ResultCallback hooks keep their base behaviour.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.AdEntity;

import java.util.List;

import callback.ResultCallback;
import store.ConfigStore;

public class AdCallback extends ResultCallback<AdEntity> {

    public AdCallback(ExitDialog exitDialog, Context context, Class<AdEntity> clazz) {
        super(context, clazz);
    }

    @Override
    public void onListSuccess(List<AdEntity> data, boolean isEmpty) {
        ConfigStore.put("adImage", data);
    }
}
