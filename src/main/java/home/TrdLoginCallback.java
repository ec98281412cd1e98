package home;

import android.content.Context;

import callback.ResultCallback;
import logging.Logger;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.model.TrdLoginEntity;

/**
 * Answer of a source's own sign-in (POST /itv/trd/login or the spider's trdLogin): the server keeps
 * the session, so the home screen only records the outcome in the log.
 */
public class TrdLoginCallback extends ResultCallback<TrdLoginEntity> {

    /**
     * The activity is not kept.
     */
    public TrdLoginCallback(MainActivity activity, Context context, Class<TrdLoginEntity> clazz) {
        super(context, clazz);
    }

    @Override
    public void onSuccess(TrdLoginEntity data) {
        // The payload is not read; every successful answer logs the same line.
        Logger.info("TrdLogin", "signed in");
    }
}
