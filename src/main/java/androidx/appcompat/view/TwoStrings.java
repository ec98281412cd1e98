/*
 * Returns first followed by second as one new string.
 */
package androidx.appcompat.view;

// Joins two strings.
public final class TwoStrings {

    public static String concat(String first, String second) {
        return first + second;
    }
}
