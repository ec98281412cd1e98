package util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import store.ConfigStore;

/**
 * The device's id: ANDROID_ID, or where the system has none an id made once and kept in the
 * store.
 */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            // The stored id is read only when the system gives no ANDROID_ID. A new one is stored
            // once, so later calls return the same id.
            id = ConfigStore.get("deviceId", "");
            if (TextUtils.isEmpty(id)) {
                // 32 hex characters: a UUID's 36 characters minus its four dashes.
                id = UUID.randomUUID().toString().replace("-", "");
                ConfigStore.put("deviceId", id);
            }
        }
        return id;
    }
}
