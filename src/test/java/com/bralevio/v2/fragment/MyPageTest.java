/*
 * Drives the My tab of MainActivity under Robolectric. open() stores the main site and two history
 * entries, starts the activity, taps the second bottom tab and waits for the fragment tagged 我的 to
 * bind three history rows. The first test clicks each entry in turn and reads either the next
 * started intent or the latest dialog, so each check must come right after its click. The second
 * test rebuilds the fragment's view and checks that the history row is filled again.
 */
package com.bralevio.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralevio.v2.MainActivity;
import com.bralevio.v2.activity.HistoryActivity;
import com.bralevio.v2.activity.MediaDetailActivity;
import com.bralevio.v2.activity.WebViewActivity;
import com.bralevio.v2.model.HistoryEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.DeviceInfoDialog;
import app.dialog.HomeStyleDialog;
import app.dialog.PublicDialog;
import store.ConfigStore;
import store.SourceRepository;

/** The My page: each entry opens what it names, and the history row. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest extends HomeTestBase {

    /**
     * Everything the page reads from ConfigStore is stored here, before Robolectric builds the
     * activity.
     */
    private MyFragment open() throws Exception {
        storeMainSite();
        List<HistoryEntity> history = new ArrayList<>();
        for (String name : new String[]{"长风破浪", "长安旧梦"}) {
            HistoryEntity entity = new HistoryEntity();
            entity.name = name;
            entity.source = "demo";
            // history.size() is read before each add, so the entries get /vod/0 and /vod/1 in
            // order.
            entity.url = "/vod/" + history.size();
            history.add(entity);
        }
        ConfigStore.put("history", history);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bottom tab 1 is the tab that brings up the 我的 fragment. Its view holder exists only
        // after the RecyclerView has laid out, so the test waits for it before clicking.
        await(() -> activity.binding2.mainBottomTabRv.findViewHolderForAdapterPosition(1) != null);
        activity.binding2.mainBottomTabRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("我的") != null);
        MyFragment fragment = (MyFragment) activity.getSupportFragmentManager().findFragmentByTag("我的");
        // Position 2 is the third history row: the two stored entries plus the trailing 查看更多 row.
        // Once it exists, the list is fully bound.
        await(() -> fragment.binding.historyRv.findViewHolderForAdapterPosition(2) != null);
        return fragment;
    }

    /**
     * Takes the next intent the fragment's activity started and removes it from the queue. If a
     * click started nothing, it returns null and the following getComponent() call fails.
     */
    private static Intent next(MyFragment fragment) {
        return shadowOf(fragment.activity).getNextStartedActivity();
    }

    @Test
    public void entriesOpenWhatTheyName() throws Exception {
        MyFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.binding.historyLayout.getVisibility());
        assertEquals("查看更多", fragment.historyAdapter.getItem(2).name);

        // The trailing row opens the history list. Row 1, the second stored entry, opens its
        // detail with that entry's url, /vod/1, as the path.
        fragment.binding.historyRv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(HistoryActivity.class.getName(), next(fragment).getComponent().getClassName());
        fragment.binding.historyRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next(fragment);
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("/vod/1", detail.getStringExtra("path"));

        // Both links must carry exactly the privacy and terms values of the system config. The
        // fetches below check that those pages are served with their headings.
        fragment.binding.tvPrivacy.performClick();
        Intent web = next(fragment);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(SourceRepository.getSystemConfig().privacy, web.getStringExtra("url"));
        fragment.binding.tvTerms.performClick();
        assertEquals(SourceRepository.getSystemConfig().terms, next(fragment).getStringExtra("url"));
        // The pages they open have content.
        assertTrue(fetch("/view/privacy").contains("<h1>隐私权政策</h1>"));
        assertTrue(fetch("/view/terms").contains("<h1>用户服务协议</h1>"));

        fragment.binding.tvPublic.performClick();
        PublicDialog publicDialog = (PublicDialog) ShadowDialog.getLatestDialog();
        assertEquals("演示公众号", publicDialog.binding.title.getText().toString());
        // The QR image loads asynchronously, so the test waits for the drawable before dismissing.
        await(() -> publicDialog.binding.ivQrcode.getDrawable() != null);
        publicDialog.dismiss();

        fragment.binding.tvDevice.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DeviceInfoDialog);
        // The expected text pins the version name and code exactly, so it has to be updated
        // whenever the app version changes.
        assertTrue(((DeviceInfoDialog) ShadowDialog.getLatestDialog()).binding.tvContent.getText().toString()
                .startsWith("APP版本：1.4.0(14000)"));
        ShadowDialog.getLatestDialog().dismiss();

        // The second tile is style 1 (轻站聚合页); the choice is stored for the next start.
        fragment.binding.tvHomeStyle.performClick();
        HomeStyleDialog styleDialog = (HomeStyleDialog) ShadowDialog.getLatestDialog();
        styleDialog.styleBinding.firstZoomView.performClick();
        assertEquals(1, SourceRepository.getHomeStyle());
    }

    @Test
    public void aRecreatedViewKeepsThePage() throws Exception {
        MyFragment fragment = open();
        // Detach destroys the view and keeps the fragment; attach builds the view again.
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Waiting for row 2 again shows that the rebuilt view re-bound the history list, 查看更多 row
        // included.
        await(() -> fragment.binding.historyRv.findViewHolderForAdapterPosition(2) != null);
        assertEquals("查看更多", fragment.historyAdapter.getItem(2).name);
    }
}
