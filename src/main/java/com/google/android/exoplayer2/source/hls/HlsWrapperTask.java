package com.google.android.exoplayer2.source.hls;

/**
 * One Runnable class dispatches on action: 0 and 1 act on a wrapper, 2 notifies a callback.
 */
public final class HlsWrapperTask implements Runnable {
    public final int action;
    public final Object target;

    /**
     * This constructor fixes action at 2, so run() always takes the callback branch for it.
     */
    public HlsWrapperTask(HlsSampleStreamWrapper.Callback callback) {
        this.action = 2;
        this.target = callback;
    }

    /**
     * Callers must pass 0 or 1 here; any other value makes run() cast the wrapper to Callback and
     * fail.
     */
    public HlsWrapperTask(HlsSampleStreamWrapper wrapper, int action) {
        this.action = action;
        this.target = wrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((HlsSampleStreamWrapper) this.target).endTracks();
                return;
            case 1:
                ((HlsSampleStreamWrapper) this.target).onUpstreamFormatChanged(null);
                return;
            default:
                ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
                return;
        }
    }
}
