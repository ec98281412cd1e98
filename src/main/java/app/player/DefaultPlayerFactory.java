package app.player;

/**
 * The system (MediaPlayer) kernel, "videoType" 0.
 */
public class DefaultPlayerFactory {
}
