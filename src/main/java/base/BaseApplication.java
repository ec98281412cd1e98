package base;

import android.app.Application;

/**
 * The application's identity as the backend sees it; IApplication supplies the values.
 */
public abstract class BaseApplication extends Application {

    public abstract String getAppId();

    public abstract String getAppVersion();

    public abstract String getChannelName();

    public abstract String getAppType();

    public abstract String getPlatformCode();

    // Not getDeviceId: Context has an int getDeviceId() since API 34.
    public abstract String getDeviceIdentifier();

    public abstract String getExtraInfo();

    public abstract String getChannelId();

    /**
     * Publishes this instance as both the context and the identity source for request parameters.
     */
    @Override
    public void onCreate() {
        // super.onCreate() comes first. The statics are set only after it, and both stay null
        // until this method runs.
        super.onCreate();
        AppSettings.context = this;
        AppSettings.appInfo = this;
    }
}
