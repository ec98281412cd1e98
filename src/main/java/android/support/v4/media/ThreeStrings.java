package android.support.v4.media;

/** String join of three parts (Md5KeyGenerator: key + "." + extension). */
public final class ThreeStrings {
    /**
     * A null part is joined as the text "null" and does not throw.
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
