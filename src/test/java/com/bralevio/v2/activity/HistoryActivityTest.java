/*
 * Each test gets a fresh BackendServer from DetailTestBase, which also closes every detail screen
 * it opened through open(). The first test produces history by playing an episode in
 * MediaDetailActivity and then reads it back through SourceRepository and HistoryActivity. The
 * other two tests seed history directly with saveHistory. Deletion is exercised both by switching
 * on delete mode and tapping a row, and by delete-all.
 */
package com.bralevio.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bralevio.v2.model.HistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.SourceRepository;

/** Watch history: a played episode is listed, restored on reopen, and deleted. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends DetailTestBase {

    @Test
    public void playedItemIsListedRestoredAndDeleted() throws Exception {
        MediaDetailActivity detail = open("/vod/5", "长安旧梦");
        // The tap on position 2 must store an entry whose playIndex is that same adapter position.
        click(detail.binding7.playListRv, 2);
        HistoryEntity saved = SourceRepository.getHistoryList().get(0);
        assertEquals("长安旧梦", saved.name);
        assertEquals(2, saved.playIndex);

        // A second detail for the same path restores the stored playIndex as the selected episode.
        assertEquals(2, open("/vod/5", "长安旧梦").playAdapter.selectedPosition);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(1, history.adapter.getItemCount());
        assertEquals("长安旧梦", history.adapter.getItem(0).name);

        // With delete mode on, a list tap removes the entry instead of opening it.
        history.binding5.fzDelete.performClick();
        assertTrue(history.adapter.deleteMode);
        click(history.binding5.historyRv, 0);
        // Removing the only entry empties the store, and tvNull is shown for the empty list.
        assertTrue(SourceRepository.getHistoryList().isEmpty());
        assertEquals(View.VISIBLE, history.binding5.tvNull.getVisibility());
    }

    @Test
    public void deleteRemovesTheTappedEntryAfterADetailReorderedTheHistory() {
        // Saved in this order, the list shows them newest first: row 0 is "长安旧梦" and row 1 is
        // "星海少年".
        for (String name : new String[] {"星海少年", "长安旧梦"}) {
            HistoryEntity entity = new HistoryEntity();
            entity.name = name;
            SourceRepository.saveHistory(entity);
        }
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // A detail opened from here plays 星海少年, which moves it to the front of the stored history.
        SourceRepository.saveHistory(history.adapter.getItem(1));

        // The store now has "星海少年" first, but the list still shows "长安旧梦" at row 0. Deleting row 0
        // must therefore remove the tapped entity, not stored index 0, leaving only "星海少年".
        history.binding5.fzDelete.performClick();
        click(history.binding5.historyRv, 0);
        assertEquals(1, SourceRepository.getHistoryList().size());
        assertEquals("星海少年", SourceRepository.getHistoryList().get(0).name);
    }

    @Test
    public void deleteAllEmptiesAndBackLeavesDeleteModeFirst() throws Exception {
        HistoryEntity entity = new HistoryEntity();
        entity.name = "雾中岛";
        entity.source = "demo";
        SourceRepository.saveHistory(entity);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();

        history.binding5.fzDelete.performClick();
        // Back while in delete mode only leaves that mode and does not finish the activity.
        history.onBackPressed();
        assertFalse(history.adapter.deleteMode);
        assertFalse(history.isFinishing());

        // Delete-all swaps the hidden list for the tvNull empty view.
        history.binding5.fzDeleteAll.performClick();
        assertEquals(View.VISIBLE, history.binding5.tvNull.getVisibility());
        assertEquals(View.GONE, history.binding5.historyRv.getVisibility());
    }
}
