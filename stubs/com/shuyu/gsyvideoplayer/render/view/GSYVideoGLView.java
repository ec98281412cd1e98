// Stand-in for GSYVideoPlayer's GSYVideoGLView (not served); c_2 is its surface-created callback.
package com.shuyu.gsyvideoplayer.render.view;

public class GSYVideoGLView {
    public interface c_2 {
    }
}
