package qrcode;

import android.graphics.Bitmap;

import com.king.zxing.util.CodeUtils;

/** Encodes text as a square QR code bitmap (zxing-lite's CodeUtils). */
public class QrCodeUtil {

    /**
     * size is the bitmap's width and height in pixels.
     */
    public static Bitmap createQrCode(String content, int size) {
        return CodeUtils.createQRCode(content, size);
    }
}
