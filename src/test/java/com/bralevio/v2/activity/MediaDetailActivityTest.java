/*
 * The tests open MediaDetailActivity through DetailTestBase.open against a fresh BackendServer.
 * They then check its bindings and adapters, the dialogs it raises, and the play URL handed to
 * GSYVideoManager. Tests that need a real play call pay() first, because the stored system config
 * gates every play behind the pay QR until an order is marked paid. The pay-gate test leaves that
 * out on purpose. Server state is changed with markPaid and markAdWatched, and the requests and
 * requestsTo counters show which endpoints the app called and how often. The waits use
 * DetailTestBase.await, which advances the main looper's clock, so timed polls run.
 */
package com.bralevio.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.PathUtils;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SourceSearchEntity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import app.dialog.AdStatusDialog;
import app.dialog.AutoSwitchDialog;
import app.dialog.MediaDescribeDialog;
import app.dialog.PayQrDialog;
import event.MessageEvent;
import spider.DexLoaderCache;
import spider.SpiderInstance;
import store.ConfigStore;
import store.SourceRepository;

/** The detail screen: what it shows from the backend, lines, groups, other sources, the pay gate, the ad unlock. */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest extends DetailTestBase {

    @Test
    public void showsTheBackendsDetailAndPlaysTheFirstEpisode() throws Exception {
        // Once paid, opening the detail starts the first episode without a tap, which the awaited
        // URL "/data/video/vod/5/1.m3u8" confirms.
        pay(backend);
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        assertEquals("长安旧梦", activity.binding7.tvTitle.getText().toString());
        assertEquals("8.6", activity.binding7.tvScore.getText().toString());
        // tvInfo joins its fields with " | " and keeps a trailing separator after the last one.
        assertEquals("2 | 大陆 | 2023 | 更新至6集 | ", activity.binding7.tvInfo.getText().toString());
        assertEquals("长安城里的故事。", activity.binding7.tvDesc.getText().toString());
        assertEquals(6, activity.playAdapter.getItemCount());
        // Six episodes fit in one group, so the group row stays hidden. The "/vod/9" test shows 24
        // episodes splitting after the 20th.
        assertEquals(View.GONE, activity.binding7.playGroupRv.getVisibility());
        assertEquals(View.VISIBLE, activity.binding7.likeLayout.getVisibility());
        await(() -> (backend.baseUrl() + "/data/video/vod/5/1.m3u8").equals(GSYVideoManager.instance().getPlayUrl()));

        // Tapping the description frame opens MediaDescribeDialog with the same full text.
        activity.binding7.descFrame.performClick();
        MediaDescribeDialog describe = (MediaDescribeDialog) ShadowDialog.getLatestDialog();
        assertEquals("长安城里的故事。", describe.binding.tvDescribe.getText().toString());
    }

    @Test
    public void likeItemOpensItsOwnDetail() throws Exception {
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        // The liked name is captured before the tap, so the check does not depend on the like list
        // after the reload.
        String liked = activity.likeAdapter.getItem(0).name;
        click(activity.binding7.likeRv, 0);
        // The same activity instance reloads: its title and mediaName change rather than a new
        // detail starting.
        await(() -> liked.equals(activity.binding7.tvTitle.getText().toString()));
        assertEquals(liked, activity.mediaName);
    }

    @Test
    public void lineAndGroupChangeTheEpisodeRow() throws Exception {
        MediaDetailActivity activity = open("/vod/9", "星海少年");
        // 24 episodes make two groups, covering 1-20 and "第21-24集", so group 1's label ends at 24.
        assertEquals(24, activity.playAdapter.getItemCount());
        assertEquals(2, activity.groupAdapter.getItemCount());
        assertEquals("第21-24集", activity.groupAdapter.getItem(1));

        click(activity.binding7.lineRv, 1);
        assertEquals(1, activity.lineIndex);
        assertEquals("/vod/9/1/2", activity.playAdapter.getItem(0).url);

        // Group 1 starts at adapter position 20, the 21st episode, which must now be laid out in
        // the list.
        click(activity.binding7.playGroupRv, 1);
        assertEquals(1, activity.groupAdapter.selectedPosition);
        assertNotNull(activity.binding7.playListRv.findViewHolderForAdapterPosition(20));
    }

    @Test
    public void anotherSourceReloadsTheDetail() throws Exception {
        // The stored source definitions let the detail search other sources; "webscrape" must show
        // up after the entry at position 0.
        storeSourceDefines();
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        await(() -> position(activity, "webscrape") > 0);

        click(activity.binding7.sourceRv, position(activity, "webscrape"));
        // The reload is confirmed by the first play entry's source, and the backend must have
        // received a "/site/search" request.
        await(() -> "webscrape".equals(activity.detailEntity.play.get(0).source));
        assertEquals("webscrape", activity.sourceKey);
        assertEquals("长安旧梦", activity.binding7.tvTitle.getText().toString());
        assertTrue(backend.requests.contains("/site/search"));
    }

    @Test
    public void playErrorOnTheOnlyLineSwitchesToTheNextSource() throws Exception {
        storeSourceDefines();
        // With autoSource on and more than one source listed, a play error on the only line moves
        // on to another source.
        ConfigStore.put("autoSource", true);
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        await(() -> activity.sourceAdapter.getItemCount() > 1);
        MediaDetailEntity before = activity.detailEntity;

        // AutoSwitchDialog is asserted straight after the post, before the looper runs. The detail
        // is then replaced by a new instance for source index 1.
        EventBus.getDefault().post(new MessageEvent("PLAY_ERROR_TRY_NEXT"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoSwitchDialog);
        await(() -> activity.detailEntity != before);
        assertEquals(1, activity.sourceIndex);
        assertEquals(activity.sourceAdapter.getItem(1).source, activity.sourceKey);
    }

    @Test
    public void unpaidPlayShowsThePayQrUntilTheOrderIsPaid() throws Exception {
        // Without pay(), the first play raises PayQrDialog instead of playing.
        MediaDetailActivity activity = open("/vod/5", "长安旧梦");
        await(() -> ShadowDialog.getLatestDialog() instanceof PayQrDialog);
        PayQrDialog dialog = (PayQrDialog) ShadowDialog.getLatestDialog();
        // While the QR is up, an episode tap neither binds the player nor sends "/itv/video/play".
        click(activity.binding7.playListRv, 1);
        assertTrue(dialog.isShowing());
        assertNull(activity.binding7.kPlayView.detail);
        assertFalse(backend.requests.contains("/itv/video/play"));

        // orderSn is filled once the order exists. The QR bitmap is decoded with ZXing from its
        // ARGB pixels and must read as the fixed prefix plus that orderSn.
        await(() -> !dialog.orderSn.isEmpty());
        assertEquals("微信，扫一扫", dialog.binding.tvTitle.getText().toString());
        Bitmap qr = ((BitmapDrawable) dialog.binding.ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("weixin://wxpay/bizpayurl?pr=" + dialog.orderSn, text);
        // Three further "/api/order/info" polls on an unpaid order leave the dialog open.
        int polls = backend.requestsTo("/api/order/info");
        await(() -> backend.requestsTo("/api/order/info") >= polls + 3);
        assertTrue(dialog.isShowing());

        // After markPaid, the next poll closes the dialog with a thanks toast. Tapping position 1
        // then plays the second episode, "/data/video/vod/5/2.m3u8".
        backend.markPaid(dialog.orderSn);
        await(() -> !dialog.isShowing());
        assertEquals("感谢支持！！", ShadowToast.getTextOfLatestToast());
        click(activity.binding7.playListRv, 1);
        await(() -> (backend.baseUrl() + "/data/video/vod/5/2.m3u8").equals(GSYVideoManager.instance().getPlayUrl()));
    }

    @Test
    public void adLockedMediaPlaysOnceItsAdIsWatched() throws Exception {
        pay(backend);
        MediaDetailActivity activity = open("/vod/1", "欢乐街坊");
        // The server's command 900 on the play request opens the ad dialog; nothing plays.
        await(() -> ShadowDialog.getLatestDialog() instanceof AdStatusDialog);
        AdStatusDialog dialog = (AdStatusDialog) ShadowDialog.getLatestDialog();
        // The ad scheme is fetched once, while "/api/ad/state" is polled repeatedly; at least two
        // polls have been seen before checking that no URL reached the player.
        await(() -> backend.requestsTo("/api/ad/scheme") == 1 && backend.requestsTo("/api/ad/state") >= 2);
        assertNull(GSYVideoManager.instance().getPlayUrl());
        assertNotNull(dialog.binding.ivQrcode.getDrawable());
        assertEquals("扫码观看广告", dialog.binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.tvPhoneBtn.getVisibility());
        // The phone button starts an activity whose data is webUrl plus "?scheme=" plus the
        // scheme, URL-encoded as UTF-8.
        dialog.binding.tvPhoneBtn.performClick();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(dialog.adState.webUrl + "?scheme=" + URLEncoder.encode(dialog.adState.scheme, "UTF-8"), ad.getDataString());

        // Watched once the test marks the scene so: the dialog thanks and closes, its polling stops, and the tap plays.
        backend.markAdWatched(dialog.adState.scene);
        await(() -> !dialog.isShowing());
        assertEquals("广告观看成功！！", ShadowToast.getTextOfLatestToast());
        // After the dialog closes, five seconds of looper time must add no "/api/ad/state"
        // request, which shows the polling stopped.
        int polls = backend.requestsTo("/api/ad/state");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(polls, backend.requestsTo("/api/ad/state"));
        // With the ad watched, tapping position 0 plays "/data/video/vod/1/1.m3u8".
        click(activity.binding7.playListRv, 0);
        await(() -> (backend.baseUrl() + "/data/video/vod/1/1.m3u8").equals(GSYVideoManager.instance().getPlayUrl()));
    }

    @Test
    public void closingTheAdDialogWhileAPollIsAnsweredStopsThePolling() throws Exception {
        pay(backend);
        open("/vod/1", "欢乐街坊");
        await(() -> ShadowDialog.getLatestDialog() instanceof AdStatusDialog && backend.requestsTo("/api/ad/state") >= 1);
        AdStatusDialog dialog = (AdStatusDialog) ShadowDialog.getLatestDialog();
        // The sleep and idle let the first poll's answer arrive, so the count taken next is
        // stable.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        int polls = backend.requestsTo("/api/ad/state");
        // A poll goes out, and the dialog is closed before its answer (not watched) is in.
        dialog.handler.handler.handleMessage(new Message());
        dialog.dismiss();
        Thread.sleep(300);
        // The sleeps give the reply, which arrives on another thread, time to land. The five
        // seconds of clock time would let any rescheduled poll fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(300);
        assertEquals(polls + 1, backend.requestsTo("/api/ad/state"));
    }

    @Test
    public void spiderSourceWithoutADetailSectionShowsItsDetail() throws Exception {
        // The module's spider in place as the splash leaves it, and "kusite" defined with no detail section.
        File jar = new File(PathUtils.getInternalAppFilesPath() + "/module/module.jar");
        // The module jar is downloaded from the backend into the internal files path,
        // module/module.jar.
        jar.getParentFile().mkdirs();
        try (InputStream in = new URL(backend.baseUrl() + "/data/jar/module.jar").openStream()) {
            Files.copy(in, jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The static loader cache and spider instances are reset so that nothing left in them from
        // before replaces what this jar provides.
        DexLoaderCache.instance = null;
        SpiderInstance.instances.clear();
        storeSourceDefines();
        // The "kusite" definition has its detail section removed, and the edited list is stored
        // back under "sourceDefine".
        List<SourceDefine> defines = SourceRepository.getSourceDefines();
        for (SourceDefine define : defines) {
            if ("kusite".equals(define.source)) define.detail = null;
        }
        ConfigStore.put("sourceDefine", defines);

        // A controller is built by hand because open() always sends source "demo". Since it is not
        // in open()'s list, it has to be destroyed here.
        ActivityController<MediaDetailActivity> controller = Robolectric.buildActivity(MediaDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class).putExtra("source", "kusite")
                        .putExtra("path", "/site/detail/7.html").putExtra("name", "雾中岛")).setup();
        await(() -> "雾中岛".equals(controller.get().binding7.tvTitle.getText().toString()));
        controller.pause().stop().destroy();
    }

    /**
     * Returns the index of the first source entry with that key, or -1. A caller waiting for a
     * value above 0 keeps waiting for both -1 and 0.
     */
    private static int position(MediaDetailActivity activity, String source) {
        int i = 0;
        for (SourceSearchEntity entity : activity.sourceAdapter.getData()) {
            if (source.equals(entity.source)) return i;
            i++;
        }
        return -1;
    }
}
