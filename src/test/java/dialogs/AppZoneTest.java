package dialogs;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import app.detail.listeners.PayStateTask;
import com.bralevio.v2.utils.AppZone;
import store.ConfigStore;

/** Host discovery: the host list, the first host of project "v2" that answers "ok" becomes "projectHost". */
@RunWith(RobolectricTestRunner.class)
public class AppZoneTest extends DialogsTestBase {

    @Test
    public void firstHealthyHostIsStored() {
        // hostUrls and hostIndex are static, so they are restored in finally to keep other tests
        // unaffected.
        String[] hostUrls = AppZone.hostUrls;
        try {
            ConfigStore.put("projectHost", "");
            AppZone.hostIndex = 0;
            // The first list is unreachable, so discovery falls back to the second.
            AppZone.hostUrls = new String[] {backend.baseUrl() + "/data/missing.json", backend.baseUrl() + "/data/hosts.json"};
            PayStateTask.appZoneTask.run();
            assertEquals(backend.baseUrl(), ConfigStore.get("projectHost", ""));
            // Exactly one health check means the first host in the fetched list answered and no
            // other was tried.
            assertEquals(1, backend.requestsTo("/data/offline/check"));
        } finally {
            AppZone.hostUrls = hostUrls;
            AppZone.hostIndex = 0;
        }
    }

    /** A host that refuses the connection is passed over; the next healthy one is stored. */
    @Test
    public void downHostGivesWayToTheNext() throws Exception {
        int closedPort;
        // Binding to port 0 and then closing leaves a port with nothing listening, so connecting
        // to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        ConfigStore.put("projectHost", "");
        AppZone.pickHealthyHost(Arrays.asList("http://127.0.0.1:" + closedPort, backend.baseUrl()));
        assertEquals(backend.baseUrl(), ConfigStore.get("projectHost", ""));
    }
}
