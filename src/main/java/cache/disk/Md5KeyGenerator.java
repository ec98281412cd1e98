/*
 * Builds a cache key from a URI. The key is the lowercase hex MD5 of the URI's bytes in the
 * platform default charset, followed by a dot and an extension when the last path segment ends in
 * one of at most four characters.
 */
package cache.disk;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5KeyGenerator implements KeyGenerator {
    @Override
    public String generateKey(String imageUri) {
        String extension = "";
        int dotPos = imageUri.lastIndexOf('.');
        int slashPos = imageUri.lastIndexOf('/');
        // Keep a short extension (at most four characters) from the last path segment
        if (dotPos != -1 && dotPos > slashPos && dotPos + 2 + 4 > imageUri.length()) {
            // For "a/pic.jpeg", dotPos is 5 and the length is 10, and 5 + 6 > 10 holds, so "jpeg"
            // is kept. With "photo.jpeg2" the extension would be five characters, so it is
            // dropped.
            extension = imageUri.substring(dotPos + 1);
        }
        String imageUriNew;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] digestRes = digest.digest(imageUri.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte aRes : digestRes) {
                // %02x applied to a Byte adds 256 to negative values, so -1 becomes "ff". The 16
                // digest bytes therefore always give 32 hex characters.
                sb.append(String.format("%02x", aRes));
            }
            imageUriNew = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        if (!TextUtils.isEmpty(extension)) {
            imageUriNew = android.support.v4.media.ThreeStrings.concat(imageUriNew, ".", extension);
        }
        return imageUriNew;
    }
}
