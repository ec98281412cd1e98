// Stand-in for GSYVideoPlayer's GSYVideoManager (GSYVideoPlayer is not served).
// A renderer stand-in: it holds the one media session (URL, headers, state, clock position), checks
// the stream by fetching it with its headers on a worker thread, and reports prepared / progress /
// complete / error to the bound view. No frame is decoded.
package com.shuyu.gsyvideoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

public class GSYVideoManager {
    /** Id of the fullscreen player clone in the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    private static GSYVideoManager videoManager;

    /** Engine options; "protocol_whitelist" limits the URL schemes opened. */
    private List<VideoOptionModel> optionModelList;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYVideoView listener;
    private String playUrl;
    private Map<String, String> playHeaders;
    private int session;
    private boolean prepared;
    private boolean running;
    private long basePosition;
    private long startUptime;
    private long duration;
    private float speed = 1f;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    /** The bound view is told the playback ended. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onCompletion();
        }
        manager.releaseMediaPlayer();
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView view) {
        listener = view;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public Map<String, String> getPlayHeaders() {
        return playHeaders;
    }

    /**
     * Unlike the library, which hands the URL to a real media player, this only probes the URL on
     * a new thread, then reports prepared or an engine error through the main-thread handler; a
     * session number that has changed since drops the result of an older probe.
     */
    public void prepare(GSYVideoView view, final String url, Map<String, String> headers) {
        releaseMediaPlayer();
        listener = view;
        playUrl = url;
        playHeaders = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        final int current = session;
        final Map<String, String> sendHeaders = playHeaders;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long length;
                try {
                    length = probe(url, sendHeaders);
                } catch (Exception e) {
                    final String reason = String.valueOf(e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (current == session && listener != null) listener.onEngineError(reason);
                        }
                    });
                    return;
                }
                final long streamDuration = length;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != session || listener == null) return;
                        prepared = true;
                        duration = streamDuration;
                        basePosition = 0;
                        startUptime = SystemClock.uptimeMillis();
                        running = true;
                        listener.onEnginePrepared();
                        tick(current);
                    }
                });
            }
        }).start();
    }

    private void tick(final int current) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current != session || listener == null || !prepared) return;
                long position = getCurrentPosition();
                listener.onEngineProgress(position, duration);
                if (current != session) return;
                if (duration > 0 && position >= duration) {
                    GSYVideoView view = listener;
                    running = false;
                    view.onAutoCompletion();
                    return;
                }
                tick(current);
            }
        }, 500);
    }

    /** Opens the stream with its headers; an m3u8 playlist gives its length from #EXTINF. */
    private long probe(String url, Map<String, String> headers) throws Exception {
        String scheme = url.contains(":") ? url.substring(0, url.indexOf(':')).toLowerCase() : "file";
        if (optionModelList != null) {
            for (VideoOptionModel option : optionModelList) {
                if ("protocol_whitelist".equals(option.name) && option.valueString != null
                        && !Arrays.asList(option.valueString.split(",")).contains(scheme)) {
                    throw new IllegalArgumentException("Protocol not on whitelist: " + scheme);
                }
            }
        }
        InputStream in;
        if ("file".equals(scheme)) {
            File file = new File(url.startsWith("file:") ? url.substring(5) : url);
            if (!file.exists()) throw new IllegalArgumentException("No such file: " + url);
            in = new java.io.FileInputStream(file);
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) throw new IllegalStateException("HTTP " + code);
            in = connection.getInputStream();
        } else {
            throw new IllegalArgumentException("Unsupported protocol: " + scheme);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while (out.size() < 65536 && (read = in.read(buffer)) != -1) out.write(buffer, 0, read);
        in.close();
        String text = out.toString("UTF-8");
        long length = 0;
        // Duration comes only from an m3u8 playlist's #EXTINF lines, not from a decoder: two lines
        // of 9.5 seconds give 19000 ms, and any other content gives 0, so tick never reports
        // auto-completion for it.
        if (text.startsWith("#EXTM3U")) {
            for (String line : text.split("\n")) {
                if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8).split(",")[0].trim();
                    length += (long) (Double.parseDouble(value) * 1000);
                }
            }
        }
        return length;
    }

    public long getCurrentPosition() {
        if (!prepared) return 0;
        long position = basePosition;
        // Position is read from a clock, not from the player: from basePosition 2000 with 1500 ms
        // elapsed at speed 2 it reads 5000, capped at the duration when one is known.
        if (running) position += (long) ((SystemClock.uptimeMillis() - startUptime) * speed);
        if (duration > 0 && position > duration) position = duration;
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return prepared && running;
    }

    public void seekTo(long position) {
        // Seeking only moves the clock; nothing is fetched again.
        basePosition = position;
        startUptime = SystemClock.uptimeMillis();
    }

    public void pause() {
        basePosition = getCurrentPosition();
        running = false;
    }

    public void start() {
        if (!prepared || running) return;
        startUptime = SystemClock.uptimeMillis();
        running = true;
    }

    public void setSpeed(float value) {
        basePosition = getCurrentPosition();
        startUptime = SystemClock.uptimeMillis();
        speed = value;
    }

    public float getSpeed() {
        return speed;
    }

    public void releaseMediaPlayer() {
        session++;
        prepared = false;
        running = false;
        basePosition = 0;
        duration = 0;
        listener = null;
        playUrl = null;
        playHeaders = null;
    }
}
