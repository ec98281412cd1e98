package android.support.v4.media;

// Outlined helper: starts a StringBuilder with the given text.
public final class e_2 {

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}
