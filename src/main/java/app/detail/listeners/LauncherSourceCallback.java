/*
 * Stores the source definition list fetched during launch and marks sourceDefineLoaded, then lets
 * tryEnterMain decide whether to continue.
 */
package app.detail.listeners;

import android.content.Context;

import store.ConfigStore;
import store.SourceRepository;
import callback.ResultCallback;

import com.bralevio.v2.activity.LauncherActivity;
import com.bralevio.v2.model.SourceDefine;

import java.util.List;

public class LauncherSourceCallback extends ResultCallback<SourceDefine> {
    public final LauncherActivity activity;

    public LauncherSourceCallback(LauncherActivity activity, Context context, Class cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // Falls back to previously stored source definitions.
        if (SourceRepository.getSourceDefines() != null) {
            // When nothing was stored before, the flag is not set and tryEnterMain is not called,
            // so this step stays incomplete.
            activity.sourceDefineLoaded = true;
            activity.tryEnterMain();
        }
    }

    @Override
    public void onListSuccess(List<SourceDefine> data, boolean resultMode) {
        // The received list is passed to ConfigStore unchanged, under the sourceDefine key.
        ConfigStore.put("sourceDefine", data);
        activity.sourceDefineLoaded = true;
        activity.tryEnterMain();
    }
}
