package androidx.appcompat.view;

// Outlined helper: joins two strings.
public final class a_2 {

    public static String a(String first, String second) {
        return first + second;
    }
}
