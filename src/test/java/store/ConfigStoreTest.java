/*
 * Checks that values written through ConfigStore in several shapes (a model object, a list of
 * them, a map, a set, an empty list and a float), plus a play position saved through
 * SourceRepository, can still be read after the application's onCreate runs again and replaces
 * StoreHolder.store with a new Store. The test writes everything first, keeps the old store, calls
 * onCreate, and then reads each key back with a null or other default, so a lost value shows up as
 * a failure.
 */
package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.bralevio.v2.IApplication;
import com.bralevio.v2.model.SourceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.Store;
import storage.StoreHolder;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

    @Test
    public void valuesSurviveTheStoreRebuiltByTheApplication() {
        IApplication app = (IApplication) RuntimeEnvironment.getApplication();
        System.out.println("APPCLASS " + app.getClass());
        // test mode keeps the second onCreate off the network
        ConfigStore.put("testMode", true);
        ConfigStore.put("defaultSource", new SourceConfig("s1", "Site one"));
        ConfigStore.put("menuSite", new ArrayList<>(Arrays.asList(new SourceConfig("a", "A"), new SourceConfig("b", "B"))));
        Map<String, Integer> counts = new HashMap<>();
        counts.put("x", 3);
        ConfigStore.put("counts", counts);
        ConfigStore.put("sourceSet", new HashSet<>(Arrays.asList("c", "d")));
        ConfigStore.put("emptyList", new ArrayList<String>());
        ConfigStore.put("speedPlay", 1.5f);
        SourceRepository.savePlayPosition("Film:s1:2", 65000L);
        // The old store is kept so the test can prove that onCreate built a new one; if the same
        // object remained, the reads below would only show that it still held its own values.
        Store before = StoreHolder.store;

        app.onCreate();

        assertNotSame(before, StoreHolder.store);
        SourceConfig source = ConfigStore.get("defaultSource", null);
        assertEquals("Site one", source.name);
        List<SourceConfig> menu = ConfigStore.get("menuSite", null);
        assertEquals("B", menu.get(1).name);
        Map<String, Integer> map = ConfigStore.get("counts", null);
        assertEquals(Integer.valueOf(3), map.get("x"));
        Set<String> set = ConfigStore.get("sourceSet", null);
        assertEquals(new HashSet<>(Arrays.asList("c", "d")), set);
        // The raw List cast lets the empty list be checked without naming an element type, and a
        // null result would also fail here.
        assertTrue(((List) ConfigStore.get("emptyList", null)).isEmpty());
        // A zero delta demands exactly 1.5f back, and the default of 1.0f differs from it, so a
        // lost value cannot pass.
        assertEquals(1.5f, ConfigStore.get("speedPlay", 1.0f), 0f);
        // The position saved through SourceRepository is read back by the same key through
        // ConfigStore.getLong, so both classes use one key space.
        assertEquals(65000L, ConfigStore.getLong("Film:s1:2", 0L));
        assertEquals("000000", app.getDeviceIdentifier());
    }
}
