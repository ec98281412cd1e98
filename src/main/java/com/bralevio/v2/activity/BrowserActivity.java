/*
 * Shows a web page in MouseWebView with a key-driven cursor, and a video player over it that takes
 * over once the page yields a media URL. Parsed URLs arrive as WebParseEvent posts on the main
 * thread and are collected in parsedUrls. The first URL per page starts auto-play through
 * BrowserRunnable after 900 ms, and once checkTimer fires it keeps retrying playback every 200 ms
 * while the player sits idle. onViewReady loads the page and may first show a lite-site check
 * dialog, whose result is reported when the page-end event arrives. dispatchKeyEvent sends remote
 * keys to the player while it is visible, and otherwise moves the cursor and scrolls the page.
 */
package com.bralevio.v2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.camera.core.impl.ListItemClickListener;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.ScreenUtils;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.ActivityMouseWebBinding;
import com.bralevio.v2.event.WebParseEvent;
import com.bralevio.v2.model.MediaParseEntity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.utils.DelayedRunner;
import com.bralevio.v2.utils.MainThread;
import com.bralevio.v2.view.MouseView;
import com.bralevio.v2.view.MouseWebView;
import com.bralevio.v2.view.player.IVideoPlayer;
import com.ruffian.library.widget.RTextView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import util.ToastUtil;

import app.detail.listeners.BrowserClickListener;
import app.detail.listeners.BrowserDialogListener;
import app.detail.listeners.BrowserPlayerListener;
import app.detail.listeners.BrowserRunnable;
import app.detail.listeners.BrowserStubClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import store.ConfigStore;
import store.SourceRepository;


import app.dialog.LiteSourceTipsDialog;
import app.dialog.PlaySettingDialog;

public class BrowserActivity extends CommonActivity {
    /**
     * Built in createContentView, which CommonActivity.onCreate calls before onViewReady, so every
     * other method assumes it is non-null.
     */
    public ActivityMouseWebBinding binding3;

    public LiteSourceTipsDialog parseDialog;
    public OrientationUtils orientationUtils;

    public String sourceKey;

    /**
     * autoPlayStarted lets only the first parsed URL of a page start playback until PAGE_START
     * resets it. pageEnded makes the PAGE_END work run only the first time it is seen.
     * suppressParse makes playParsedUrl drop URLs while it is set, and each onResume clears it.
     */
    public boolean autoPlayStarted = false, pageEnded = false, suppressParse = false;
    /**
     * url is the page taken from the intent. playUrl is the stream handed to the player, set by
     * playParsedUrl or, from the timer, by the last parsed URL.
     */
    public String url, playUrl;
    /**
     * Holds distinct parsed URLs in arrival order for the current page; PAGE_START clears it.
     */
    public List<String> parsedUrls = new ArrayList<>();

    /**
     * Each tick stops for good, without rescheduling, when the player is missing or nothing has
     * been parsed yet.
     */
    public DelayedRunner checkTimer = new DelayedRunner(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (binding3.player == null) {
                return;
            }
            if (parsedUrls.size() > 0) {
                Logger.info("TTT", "定时检查到了……");
                if (!binding3.player.isInPlayingState()) {
                    int currentState = binding3.player.getCurrentState();
                    // State -10002 skips this block and reaches the reschedule below. Any other
                    // non-playing state returns here, and it reschedules only when the player was
                    // in its normal state and playback was just attempted.
                    if (currentState != -10002) {
                        if (binding3.player.getCurrentState() == GSYVideoView.CURRENT_STATE_NORMAL) {
                            binding3.webView.pauseWeb();
                            // 尝试使用最后一个URL
                            if (TextUtils.isEmpty(playUrl))
                                playUrl = parsedUrls.get(parsedUrls.size() - 1);
                            // startPlayback does nothing if playUrl is still empty or the player
                            // already reports PLAYING, so repeated ticks are harmless.
                            startPlayback();
                            checkTimer.schedule(200L);
                        }
                        return;
                    }
                }
                // Reached while the player is playing, or in state -10002; the check runs again in
                // 200 ms.
                checkTimer.schedule(200L);
            }
        }
    });

    @Override
    public void onViewReady() {
        // Registration comes before the page load, so parse events raised by the load reach
        // onWebParseEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        String userAgent = "";

        // Device type 1 hides the cursor overlay and type 2 shows it; any other value leaves the
        // layout's default visibility.
        if (SourceRepository.getDeviceType() == 1) {
            binding3.mouseView.setVisibility(View.GONE);
        } else if (SourceRepository.getDeviceType() == 2) {
            binding3.mouseView.setVisibility(View.VISIBLE);
        }

        orientationUtils = new OrientationUtils(activity, binding3.player);

        if (SourceRepository.getDeviceType() == 1) {
            // Screen type 1, chosen for device type 1, is what lets startPlayback rotate the
            // screen through resolveByClick.
            orientationUtils.setScreenType(1);
        } else if (SourceRepository.getDeviceType() == 2) {
            orientationUtils.setScreenType(0);
        }

        binding3.player.setPlayModel(1);
        binding3.player.setNeedShowWifiTip(false);
        // The player does not rotate by itself; rotation goes only through orientationUtils calls
        // in this class.
        binding3.player.setNeedOrientationUtils(false);
        //播放器缓冲大小
        binding3.player.setBufferSize(SourceRepository.getBufferSize());
        //自定义播放器控件点击
        binding3.player.findViewById(R.id.tvXj).setOnClickListener(BrowserStubClickListener.INSTANCE);
        // BrowserClickListener receives an index that tells the back view (0) apart from the
        // settings view (1).
        binding3.player.findViewById(R.id.back).setOnClickListener(new BrowserClickListener(BrowserActivity.this, 0));
        binding3.player.findViewById(R.id.tvSz).setOnClickListener(new BrowserClickListener(BrowserActivity.this, 1));
        //播放器回调
        binding3.player.setVideoAllCallBack(new BrowserPlayerListener(BrowserActivity.this));

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        sourceKey = intent.getStringExtra("source");
        // Defaults to false; a stored SourceConfig for the source overrides both this flag and the
        // user agent.
        boolean useDefaultAutoParse = intent.getBooleanExtra("autoParse", false);

        // With no url, nothing is loaded and no loading indicator is shown.
        if (!TextUtils.isEmpty(url)) {

            SourceConfig config = SourceRepository.getSourceConfig(sourceKey);
            if (config != null) {
                userAgent = config.userAgent;
                useDefaultAutoParse = config.autoParse;
            }
            // userAgent stays the empty string when no config exists for the source.
            binding3.webView.loadPage(url, userAgent, useDefaultAutoParse);

            String from = intent.getStringExtra("from");

            parseDialog = new LiteSourceTipsDialog(activity, config, new ListItemClickListener(BrowserActivity.this));
            // Lite-site check runs only when opened from an item and the app config enables it.
            // The counter keyed by source decides: 0 shows the check dialog and defers 5 s; for a
            // lite config, 2 posts the source at once and continues after 1.2 s, any other value
            // shows the dialog and defers 5 s. Each branch returns early, skipping the showLoading
            // below.
            if ("item".equals(from) && SourceRepository.getSystemConfig() != null && SourceRepository.getSystemConfig().checkLiteSource) {
                //轻站点机制介入
                int liteCheckState = ConfigStore.getInt("sourceLiteClick:" + sourceKey, 0);
                if (liteCheckState == 0) {
                    //提示弹框
                    parseDialog.showMessage("轻站检测!", "为提高您的使用体验，正在尝试“轻站化”适 配检测，请稍候...");
                    // BrowserRunnable's int selects the follow-up step: 1, 2 and 3 are posted from
                    // this check, and 0 from playParsedUrl.
                    MainThread.post(new BrowserRunnable(this, 1), 5000L);
                    return;
                } else if (config != null && config.isLite) {
                    //网站被认证为轻站
                    if (2 == liteCheckState) {

                        //放行
                        showLoading("");
                        MainThread.post(new BrowserRunnable(this, 2), 1200L);
                        return;
                    } else {
                        //提示弹框
                        parseDialog.showMessage("轻站检测!", "为提高您的使用体验，正在尝试“轻站化”适 配检测，请稍候...");
                        MainThread.post(new BrowserRunnable(this, 3), 5000L);
                        return;
                    }
                }
            }
            // Reached when the page was not opened from an item, the check is off, or the counter
            // is nonzero for a missing or non-lite config. Example: counter 2 with config.isLite
            // false ends here.
            showLoading("");


        }
    }

    @Override
    public View createContentView() {
        // Each required child is looked up in turn, and id tracks the one being checked, so the
        // exception below names the first missing view. The binding is assigned only when all six
        // views are found.
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_mouse_web, null, false);
        int id = R.id.float_parse;
        FrameLayout floatParse = ViewBindings.findChildViewById(view, id);
        if (floatParse != null) {
            id = R.id.mouse_view;
            MouseView mouseView = ViewBindings.findChildViewById(view, id);
            if (mouseView != null) {
                id = R.id.tv_count;
                RTextView tvCount = ViewBindings.findChildViewById(view, id);
                if (tvCount != null) {
                    id = R.id.videoPlayer;
                    IVideoPlayer videoPlayer = ViewBindings.findChildViewById(view, id);
                    if (videoPlayer != null) {
                        id = R.id.webFrame;
                        FrameLayout webFrame = ViewBindings.findChildViewById(view, id);
                        if (webFrame != null) {
                            id = R.id.web_view;
                            MouseWebView webView = ViewBindings.findChildViewById(view, id);
                            if (webView != null) {
                                binding3 = new ActivityMouseWebBinding((FrameLayout) view, floatParse, mouseView, tvCount, videoPlayer, webFrame, webView);
                                return view;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final void showAdaptResult() {
        // Called on the first PAGE_END. It reports only when the activity was opened from an item,
        // the check dialog is still showing, and the system config still enables the check.
        String from = getIntent().getStringExtra("from");

        if ("item".equals(from)) {
            if (parseDialog != null && parseDialog.isShowing()
                    && SourceRepository.getSystemConfig() != null && SourceRepository.getSystemConfig().checkLiteSource) {
                SourceConfig config = SourceRepository.getSourceConfig(sourceKey);
                // The outcome depends only on the current config's isLite flag. A success message
                // names the config, and a failure message passes true as the third argument.
                if (config != null && config.isLite) {
                    parseDialog.showLiteTips("适配成功!", "【" + config.name + "】轻站适配成功", false);
                } else {
                    parseDialog.showLiteTips("适配失败!", "轻站脚本尚不支持该网站", true);
                }
            }
        }
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        // Guards against a missing player or an empty URL, and against setting up again while the
        // player already reports PLAYING.
        if (null == binding3.player || TextUtils.isEmpty(playUrl)) {
            return;
        }
        if (binding3.player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING) {
            return;
        }

        ScreenUtils.setFullScreen(activity);
        // The page title is passed as the video title, so it reflects whatever page is loaded at
        // this moment.
        binding3.player.setUp(playUrl, false, binding3.webView.getTitle());
        binding3.player.startPlayLogic();
        if (SourceRepository.getDeviceType() == 1) {
            if (orientationUtils.getScreenType() == 1) {
                //直接横屏
                orientationUtils.resolveByClick();
            }
        }
    }

    public final void playParsedUrl(String url) {
        if (suppressParse) {
            return;
        }
        // Every new URL is appended, even after auto-play has started, so the timer's fallback can
        // use the latest one. Example: A, B, A arriving on one page leave parsedUrls as [A, B] and
        // playUrl as A; only A shows the toast and posts BrowserRunnable 0 after 900 ms.
        if (parsedUrls.indexOf(url) == -1)
            parsedUrls.add(url);

        if (autoPlayStarted) {
            return;
        }
        autoPlayStarted = true;
        playUrl = url;
        // Making the player visible also switches key handling, back handling, pause and resume
        // over to the player.
        binding3.player.setVisibility(View.VISIBLE);
        ToastUtil.show("即将开始自动播放！");
        if (SourceRepository.getDeviceType() == 1) {
            orientationUtils.resolveByClick();
        }
        handler.postDelayed(new BrowserRunnable(this, 0), 900L);

    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys the player branch does not consume fall through to the web branch when the page is
        // also visible, and then to super.
        Logger.debug("TTT", "dispatchKeyEvent");
        if (binding3.player.getVisibility() == View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    // Up on the remote is always consumed here and is never passed on to the
                    // player's own key handling.
                    binding3.player.setStateMessage(2, "");
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_1 || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    new PlaySettingDialog(activity, new BrowserDialogListener(BrowserActivity.this)).show();
                    return true;
                }
                //返回键退出播放
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    onBackPressed();
                    return true;
                }
                if (binding3.player.handleKeyDown(event.getKeyCode())) {
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                if (binding3.player.handleKeyUp(event.getKeyCode())) {
                    return true;
                }
            }
        }
        if (binding3.webView.getVisibility() == View.VISIBLE) {
            boolean needFinish = true;
            int x;
            int y;

            // While the page is visible, menu and 1 presses are swallowed, so they reach neither
            // the cursor nor the page.
            if (event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_1 || event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
                return true;
            }
            MouseView mouseView = binding3.mouseView;
            WebView webView = binding3.webView;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // The cursor moves moveStep pixels per press and clamps at 0. Example:
                        // offsetY 10 with moveStep 30 gives -20, so the cursor goes to 0 and the
                        // page scrolls up 30 if scrollY is at least 30.
                        y = mouseView.offsetY - mouseView.moveStep;
                        if (y >= 0) {
                            mouseView.offsetY = y;
                        } else {
                            mouseView.offsetY = 0;
                            // 光标到顶后页面向上滚动
                            if (webView.getScrollY() - mouseView.moveStep >= 0) {
                                webView.scrollBy(0, -mouseView.moveStep);
                            }
                        }
                        // A hover-move touch at the new cursor position lets the page react to
                        // where the pointer is.
                        mouseView.dispatchTouch(webView, mouseView.offsetX, mouseView.offsetY, MotionEvent.ACTION_HOVER_MOVE);
                        mouseView.requestLayout();
                        needFinish = false;
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // The bottom edge counts the cursor's own height. Example: measured height
                        // 1080, mouseHeight 40, offsetY 1020 and step 30 give 1090, which is over
                        // 1080, so offsetY becomes 1040 and the page scrolls down only if scaled
                        // content height minus view height minus scrollY is not negative.
                        if (mouseView.offsetY + mouseView.moveStep + mouseView.mouseHeight <= mouseView.getMeasuredHeight()) {
                            mouseView.offsetY += mouseView.moveStep;
                        } else {
                            mouseView.offsetY = mouseView.getMeasuredHeight() - mouseView.mouseHeight;
                            // 光标到底后页面向下滚动
                            float contentHeight = webView.getContentHeight();
                            if (webView.getScale() * contentHeight - webView.getHeight() - webView.getScrollY() >= 0.0F) {
                                webView.scrollBy(0, mouseView.moveStep);
                            }
                        }
                        mouseView.dispatchTouch(webView, mouseView.offsetX, mouseView.offsetY, MotionEvent.ACTION_HOVER_MOVE);
                        mouseView.requestLayout();
                        needFinish = false;
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        x = mouseView.offsetX - mouseView.moveStep;
                        if (x >= 0) {
                            mouseView.offsetX = x;
                        } else {
                            mouseView.offsetX = 0;
                        }
                        mouseView.dispatchTouch(webView, mouseView.offsetX, mouseView.offsetY, MotionEvent.ACTION_HOVER_MOVE);
                        mouseView.requestLayout();
                        needFinish = false;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Same clamp as the down key, but there is no horizontal page scroll at
                        // the right edge.
                        if (mouseView.offsetX + mouseView.moveStep + mouseView.mouseWidth <= mouseView.getMeasuredWidth()) {
                            mouseView.offsetX += mouseView.moveStep;
                        } else {
                            mouseView.offsetX = mouseView.getMeasuredWidth() - mouseView.mouseWidth;
                        }
                        mouseView.dispatchTouch(webView, mouseView.offsetX, mouseView.offsetY, MotionEvent.ACTION_HOVER_MOVE);
                        mouseView.requestLayout();
                        needFinish = false;
                        break;
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        x = mouseView.offsetX;
                        y = mouseView.offsetY;
                        // The click lands 5 px inside the cursor's top-left corner. Key and motion
                        // ACTION_DOWN and ACTION_UP share values, so a press becomes a touch down
                        // and a release becomes a touch up.
                        mouseView.dispatchTouch(webView, x + 5, y + 5, event.getAction());
                        needFinish = false;
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        // Back finishes the activity only when the page has no history; otherwise
                        // it navigates back within the page.
                        if (!webView.canGoBack()) {
                            Log.d("jdk", "return true");
                            needFinish = true;
                        } else {
                            webView.goBack();
                            needFinish = false;
                        }
                        break;
                    default:
                        needFinish = false;
                        break;
                }
            } else {
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    x = mouseView.offsetX;
                    y = mouseView.offsetY;
                    mouseView.dispatchTouch(webView, x + 5, y + 5, event.getAction());
                }
                // Events other than ACTION_DOWN never finish the activity.
                needFinish = false;
            }
            if (needFinish) {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onBackPressed() {
        // While the player is visible, back closes it and returns to the page instead of leaving.
        // On device type 1 it also leaves full screen and rotates back through resolveByClick.
        if (binding3.player.getVisibility() == View.VISIBLE) {
            binding3.player.onCompletion();
            binding3.player.setVisibility(View.GONE);
            binding3.player.clearFocus();
            if (SourceRepository.getDeviceType() == 1) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                orientationUtils.resolveByClick();
            }
        } else {
            // Otherwise AbstractActivity's rule applies, so the exit dialog appears when this is
            // the last open activity.
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        // super runs first and removes this activity from ActivityStack, and then the player,
        // timer and web view are torn down.
        super.onDestroy();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        // Cancelling stops a pending tick from touching the player after it has been released.
        checkTimer.cancel();

        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (null != binding3.player) {
            binding3.player.onVideoReset();
            binding3.player.release();
            binding3.player.setVideoAllCallBack(null);
        }

        binding3.webView.destroyWeb();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player gets host pause and resume only while visible, so a hidden player is left
        // alone.
        if (binding3.player.getVisibility() == View.VISIBLE) {
            binding3.player.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets URLs parsed after returning to the activity be accepted
        // again.
        suppressParse = false;
        if (binding3.player.getVisibility() == View.VISIBLE) {
            binding3.player.onHostResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebParseEvent(WebParseEvent event) {
        // DEFAULT carries the URL string itself, while OFFICIAL_PARSE carries a MediaParseEntity
        // whose url field is used; both go through playParsedUrl and its guards.
        if (event.type == WebParseEvent.Type.DEFAULT) {
            playParsedUrl((String) event.payload);
        } else if (event.type == WebParseEvent.Type.OFFICIAL_PARSE) {
            MediaParseEntity entity = (MediaParseEntity) event.payload;
            playParsedUrl(entity.url);
        } else if (event.type == WebParseEvent.Type.PAGE_START) {
            // Resetting here lets the first URL parsed on the next page start auto-play again.
            autoPlayStarted = false;
            parsedUrls.clear();
        } else if (event.type == WebParseEvent.Type.PAGE_END) {
            // Only the first PAGE_END hides the loading indicator and reports the lite-site
            // result; later ones are ignored.
            if (pageEnded)
                return;
            pageEnded = true;
            hideLoading();
            showAdaptResult();
        }
    }
}
