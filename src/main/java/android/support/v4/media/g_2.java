package android.support.v4.media;

/** Outlined string join of three parts (Md5KeyGenerator: key + "." + extension). */
public final class g_2 {
    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
