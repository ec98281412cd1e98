package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bralevio.v2.activity.AbstractActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.PayQrDialog;
import store.ConfigStore;

/** The pay QR: shown, polled while unpaid, closed and "payStatus" set once the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class PayQrDialogTest extends DialogsTestBase {

    @Test
    public void qrStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        AbstractActivity activity = Robolectric.buildActivity(AbstractActivity.class).setup().get();
        PayQrDialog dialog = new PayQrDialog(activity);
        dialog.show();
        await(() -> !dialog.orderSn.isEmpty());
        assertEquals("微信，扫一扫", dialog.binding.tvTitle.getText().toString());
        Bitmap qr = ((BitmapDrawable) dialog.binding.ivQrcode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("weixin://wxpay/bizpayurl?pr=" + dialog.orderSn, text);

        int polls = requestsTo("/api/order/info");
        await(() -> requestsTo("/api/order/info") >= polls + 3);
        assertTrue(dialog.isShowing());
        assertFalse(ConfigStore.get("payStatus", false));

        backend.markPaid(dialog.orderSn);
        await(() -> !dialog.isShowing());
        assertTrue(ConfigStore.get("payStatus", false));
    }
}
