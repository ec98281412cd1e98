package scroll;

import android.content.Context;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    public ScaledScroller(Context context, int durationScale) {
        super(context);
        this.durationScale = durationScale;
    }

    // Every scroll uses the fixed duration instead of the requested one
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The requested duration is dropped; for example, durationScale 800 makes every scroll
        // last 800 ms.
        super.startScroll(startX, startY, dx, dy, durationScale);
    }

    public int durationScale;

}
