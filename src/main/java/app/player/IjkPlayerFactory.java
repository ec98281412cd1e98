package app.player;

/**
 * The IJK kernel, "videoType" 4. logLevel is IJK's native log level (8 = silent).
 */
public class IjkPlayerFactory {
    /**
     * One static value shared by every reader, so a change applies to all of them.
     */
    public static int logLevel;
}
