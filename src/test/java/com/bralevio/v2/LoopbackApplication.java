package com.bralevio.v2;

import com.bralevio.v2.utils.AppZone;

/**
 * The application as the tests start it: IApplication's own start, with host discovery pointed at
 * a closed loopback port instead of the host-list addresses the code names. Tests start the
 * backend stand-in themselves and store it as "projectHost".
 */
public class LoopbackApplication extends IApplication {

    @Override
    public void onCreate() {
        // Port 9 on loopback is closed, so discovery fails at once. This must be set before
        // super.onCreate() starts it.
        AppZone.hostUrls = new String[] {"http://127.0.0.1:9/host/index.js"};
        super.onCreate();
    }
}
