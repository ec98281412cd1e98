/*
 * Non-reversed linear layout manager whose smooth scrolls use a LinearSmoothScroller with a fixed
 * deceleration time. Each call builds a new scroller aimed at the requested position and starts
 * it.
 */
package scroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

///减速
public class DecelerationLinearLayoutManager extends LinearLayoutManager {

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,final int position) {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // The deceleration time depends only on the scale, not on the distance
            @Override
            public int calculateTimeForDeceleration(int dx) {
                // The product is truncated to milliseconds, so a scale of 1000 gives 664 ms.
                return (int)(0.6644  * decelerationScale);
            }
        };

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /**
     * Public and read on each scroll, so a change affects later scrolls.
     */
    public int decelerationScale;

    public DecelerationLinearLayoutManager(Context context, int orientation, int decelerationScale) {
        super(context, orientation, false);
        this.decelerationScale = decelerationScale;
    }
}
