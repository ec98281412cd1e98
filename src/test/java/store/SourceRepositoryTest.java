/*
 * Tests SourceRepository's getters against values put straight into ConfigStore under the keys the
 * screens use. It covers the defaults given when nothing is stored, the values read back once they
 * are stored, and the ordering and replacement rule of saveHistory. The first test expects a store
 * with nothing in it.
 */
package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.MainSiteEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SourceRepositoryTest {

    @Test
    public void gettersGiveDefaultsWhenNothingIsStored() {
        assertEquals(0, SourceRepository.getDeviceType());
        assertEquals(0, SourceRepository.getHomeStyle());
        assertTrue(SourceRepository.shouldShowProtocol());
        assertFalse(SourceRepository.isAutoSource());
        assertNull(SourceRepository.getSystemConfig());
        assertNull(SourceRepository.getSourceDefine("any"));
        assertNull(SourceRepository.getSourceConfig("any"));
        // With no history ever saved, the list comes back as null rather than empty, so callers
        // must check for null.
        assertNull(SourceRepository.getHistoryList());
    }

    @Test
    public void gettersReadWhatTheScreensStored() {
        // getDeviceType reads the key "viewModel" and not a key named after device type.
        ConfigStore.putInt("viewModel", 2);
        ConfigStore.put("homeStyle", 1);
        ConfigStore.put("showProtocol", false);
        SystemConfig config = new SystemConfig();
        config.showMoreStyle = true;
        ConfigStore.put("systemConfig", config);
        SourceDefine define = new SourceDefine();
        define.source = "spider1";
        define.name = "Spider";
        ConfigStore.put("sourceDefine", new ArrayList<>(Collections.singletonList(define)));
        MainSiteEntity mainSite = new MainSiteEntity();
        mainSite.sites.add(new SourceConfig("web1", "Web"));
        ConfigStore.put("mainSite", mainSite);
        ConfigStore.put("menuSite", new ArrayList<>(Collections.singletonList(new SourceConfig("menu1", "Menu"))));

        assertEquals(2, SourceRepository.getDeviceType());
        assertEquals(1, SourceRepository.getHomeStyle());
        assertFalse(SourceRepository.shouldShowProtocol());
        assertTrue(SourceRepository.getSystemConfig().showMoreStyle);
        // The define is matched by its source field ("spider1"), not by its name ("Spider").
        assertEquals("Spider", SourceRepository.getSourceDefine("spider1").name);
        assertEquals("Menu", SourceRepository.getSourceConfig("menu1").name);
        // a site only the main site lists is found there
        assertEquals("Web", SourceRepository.getSourceConfig("web1").name);
    }

    @Test
    public void savedHistoryPutsTheNewestFirstAndReplacesTheSameTitle() {
        // Trace: A(1) gives [A]; B(0) goes to the front, giving [B, A]; the second A replaces the
        // first by name and moves to the front with its new index, giving [A(5), B], two entries.
        SourceRepository.saveHistory(history("A", 1));
        SourceRepository.saveHistory(history("B", 0));
        SourceRepository.saveHistory(history("A", 5));

        List<HistoryEntity> list = SourceRepository.getHistoryList();
        assertEquals(2, list.size());
        assertEquals("A", list.get(0).name);
        assertEquals(5, list.get(0).playIndex);
        assertEquals("B", list.get(1).name);
    }

    /**
     * Sets only the name, which saveHistory matches entries on, and the play index, which shows
     * which copy of a title survived.
     */
    private static HistoryEntity history(String name, int playIndex) {
        HistoryEntity entity = new HistoryEntity();
        entity.name = name;
        entity.playIndex = playIndex;
        return entity;
    }
}
