package app.render;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

/**
 * The empty body compiles only while c_2 declares no abstract methods.
 */
public class VideoGlViewCallback implements GSYVideoGLView.c_2 {

}
