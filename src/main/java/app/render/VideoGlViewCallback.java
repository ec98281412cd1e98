package app.render;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

/**
 * The empty body compiles only while onGSYSurfaceListener declares no abstract methods.
 */
public class VideoGlViewCallback implements GSYVideoGLView.onGSYSurfaceListener {

}
