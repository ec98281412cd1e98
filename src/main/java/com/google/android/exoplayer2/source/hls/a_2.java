package com.google.android.exoplayer2.source.hls;

/**
 * One Runnable class dispatches on a: 0 and 1 act on a wrapper, 2 notifies a callback.
 */
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * This constructor fixes a at 2, so run() always takes the callback branch for it.
     */
    public a_2(HlsSampleStreamWrapper.Callback callback) {
        this.a = 2;
        this.b = callback;
    }

    /**
     * Callers must pass 0 or 1 here; any other value makes run() cast the wrapper to Callback and
     * fail.
     */
    public a_2(HlsSampleStreamWrapper wrapper, int i) {
        this.a = i;
        this.b = wrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                ((HlsSampleStreamWrapper) this.b).endTracks();
                return;
            case 1:
                ((HlsSampleStreamWrapper) this.b).onUpstreamFormatChanged(null);
                return;
            default:
                ((HlsSampleStreamWrapper.Callback) this.b).onPrepared();
                return;
        }
    }
}
