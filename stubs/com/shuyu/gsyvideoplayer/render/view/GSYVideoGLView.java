// Stand-in for GSYVideoPlayer's GSYVideoGLView (not served); onGSYSurfaceListener is its
// surface-created callback.
package com.shuyu.gsyvideoplayer.render.view;

/**
 * Not a view here, unlike the library's GLSurfaceView.
 */
public class GSYVideoGLView {
    public interface onGSYSurfaceListener {
    }
}
