// Stand-in for GSYVideoPlayer's GSYVideoGLView (not served); c_2 is its surface-created callback.
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.view.View;

public class GSYVideoGLView extends View {
    public GSYVideoGLView(Context context) {
        super(context);
    }

    public interface c_2 {
    }
}
