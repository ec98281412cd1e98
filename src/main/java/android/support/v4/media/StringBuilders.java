package android.support.v4.media;

// Starts a StringBuilder with the given text.
public final class StringBuilders {

    /**
     * Null text throws NullPointerException from the StringBuilder constructor.
     */
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
