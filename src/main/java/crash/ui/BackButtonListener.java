/*
 * One click handler shared by the crash screen, app dialogs, a layout, a player view and scanner
 * screens. Each constructor stores a single target together with a fixed kind code, and onClick
 * casts the target back to that type to run the matching action. Six kinds simply dismiss a
 * dialog. The others show crash details, open an ad link, toggle a layout's visibility, leave
 * player fullscreen, or flip a scanner torch. Kind and target are final and set together, so the
 * cast in onClick always matches the constructor that was used.
 */
package crash.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.AdStatusDialog;
import app.dialog.ExitDialog;
import app.dialog.MediaDescribeDialog;
import app.dialog.MediaFilterDialog;
import app.dialog.PlaylinesDialog;
import app.dialog.SourceMenuDialog;
import app.dialog.SystemTipsDialog;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.R;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.bralevio.v2.view.player.KPlayView;
import com.king.zxing.CaptureActivity;
import com.king.zxing.CaptureFragment;

import java.net.URLEncoder;
import java.util.Objects;

/** Handles clicks for several targets; the kind set by the constructor selects the action. */
public final class BackButtonListener implements View.OnClickListener {

    /**
     * The clicked view is ignored; only kind decides what happens. Kind 11 has no case of its own,
     * so it falls through to default.
     */
    public final void onClick(View anyClick) {
        switch (this.kind) {
            case 0:
                DefaultErrorActivity aDefaultErrorActivity = (DefaultErrorActivity) this.target;
                Objects.requireNonNull(aDefaultErrorActivity);
                // The Close button has a null listener, so clicking it only dismisses the dialog.
                // The Copy button hands the same details to CopyErrorListener.
                AlertDialog alertdialog = new AlertDialog.Builder(aDefaultErrorActivity)
                        .setTitle(R.string.customactivityoncrash_error_activity_error_details_title)
                        .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(aDefaultErrorActivity, aDefaultErrorActivity.getIntent()))
                        .setPositiveButton(R.string.customactivityoncrash_error_activity_error_details_close, null)
                        .setNeutralButton(R.string.customactivityoncrash_error_activity_error_details_copy,
                                new CopyErrorListener(aDefaultErrorActivity)).show();

                // The message view is looked up after show(), because the dialog's views exist
                // only from that point. If the view is not found, the default text size stays.
                TextView textview = alertdialog.findViewById(android.R.id.message);
                if (textview != null) {
                    // getDimension already returns pixels, so the size is given in
                    // TypedValue.COMPLEX_UNIT_PX and is not scaled twice.
                    textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, aDefaultErrorActivity.getResources().getDimension(
                            R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                    return;
                }
                return;
            case 1:
                AdStatusDialog anAdStatusDialog = (AdStatusDialog) this.target;
                if (!TextUtils.isEmpty(anAdStatusDialog.adState.scheme)) {
                    Intent aIntent = new Intent();
                    aIntent.setAction(Intent.ACTION_VIEW);
                    aIntent.setData(Uri.parse(anAdStatusDialog.adState.webUrl + "?scheme=" + URLEncoder.encode(anAdStatusDialog.adState.scheme)));
                    // The view intent is started from the dialog's own context field.
                    anAdStatusDialog.context.startActivity(aIntent);
                    return;
                }
                return;
            case 2:
                ExitDialog anExitDialog = (ExitDialog) this.target;
                anExitDialog.dismiss();
                return;
            case 3:
                final SourceMenuDialog aSourceSourceMenuDialog = (SourceMenuDialog) this.target;
                aSourceSourceMenuDialog.dismiss();
                return;
            case 4:
                MediaDescribeDialog aMediaMediaDescribeDialog = (MediaDescribeDialog) this.target;
                aMediaMediaDescribeDialog.dismiss();
                return;
            case 5:
                final MediaFilterDialog aMediaFilterDialog = (MediaFilterDialog) this.target;
                aMediaFilterDialog.dismiss();
                return;
            case 6:
                final PlaylinesDialog aPlayPlaylinesDialog = (PlaylinesDialog) this.target;
                aPlayPlaylinesDialog.dismiss();
                return;
            case 7:
                LinearLayout aPlayLinearLayout = (LinearLayout) this.target;
                // Only GONE switches to VISIBLE. Any other state, INVISIBLE included, switches to
                // GONE.
                if (aPlayLinearLayout.getVisibility() == View.GONE) {
                    aPlayLinearLayout.setVisibility(View.VISIBLE);
                    return;
                }
                aPlayLinearLayout.setVisibility(View.GONE);
                return;
            case 8:
                SystemTipsDialog aSystemSystemTipsDialog = (SystemTipsDialog) this.target;
                aSystemSystemTipsDialog.dismiss();
                return;
            case 9:
                KPlayView aPlayView = (KPlayView) this.target;
                aPlayView.exitFullscreen();
                return;
            case 10:
                final CaptureActivity aCaptureActivity = (CaptureActivity) this.target;
                com.king.zxing.CameraScan cameraScan = aCaptureActivity.getCameraScan();
                // When there is no camera scan, the click does nothing.
                if (cameraScan != null) {
                    // The value from isTorchEnabled() is inverted once and passed to both
                    // enableTorch(...) and the view's selected state, so the two get the same flag.
                    boolean torchEnabled = cameraScan.isTorchEnabled();
                    cameraScan.enableTorch(!torchEnabled);
                    // If no view has the flashlight id, the torch still toggles; only the selected
                    // state is skipped.
                    final View flashlight = aCaptureActivity.findViewById(aCaptureActivity.getFlashlightId());
                    if (flashlight != null) {
                        flashlight.setSelected(!torchEnabled);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached only by kind 11, the CaptureFragment constructor. It does the same torch
                // toggle as kind 10, but looks up the flashlight view in the fragment's root view.
                final CaptureFragment aFragmentCapture = (CaptureFragment) this.target;
                final com.king.zxing.CameraScan fragmentCameraScan = aFragmentCapture.getCameraScan();
                if (fragmentCameraScan != null) {
                    boolean fragmentTorchEnabled = fragmentCameraScan.isTorchEnabled();
                    fragmentCameraScan.enableTorch(!fragmentTorchEnabled);
                    View fragmentFlashlight = aFragmentCapture.getView().findViewById(aFragmentCapture.getFlashlightId());
                    if (fragmentFlashlight != null) {
                        fragmentFlashlight.setSelected(!fragmentTorchEnabled);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Each constructor pairs one parameter type with one kind code. A code and its cast in onClick
     * must change together, or the cast fails at click time.
     */
    public BackButtonListener(ExitDialog anExitDialog) {
        this.kind = 2;
        this.target = anExitDialog;
    }

    public BackButtonListener(MediaFilterDialog aMediaFilterDialog) {
        this.kind = 5;
        this.target = aMediaFilterDialog;
    }

    public BackButtonListener(CaptureFragment aCaptureFragment) {
        this.kind = 11;
        this.target = aCaptureFragment;
    }

    public BackButtonListener(CaptureActivity aCaptureActivity) {
        this.kind = 10;
        this.target = aCaptureActivity;
    }

    public BackButtonListener(KPlayView aPlayPlayView) {
        this.kind = 9;
        this.target = aPlayPlayView;
    }

    public BackButtonListener(SystemTipsDialog aSystemSystemTipsDialog) {
        this.kind = 8;
        this.target = aSystemSystemTipsDialog;
    }

    public BackButtonListener(LinearLayout aPlayLinearLayout) {
        this.kind = 7;
        this.target = aPlayLinearLayout;
    }

    public BackButtonListener(PlaylinesDialog aPlayPlaylinesDialog) {
        this.kind = 6;
        this.target = aPlayPlaylinesDialog;
    }

    public BackButtonListener(AdStatusDialog anAdStatusDialog) {
        this.kind = 1;
        this.target = anAdStatusDialog;
    }

    public BackButtonListener(SourceMenuDialog aSourceSourceMenuDialog) {
        this.kind = 3;
        this.target = aSourceSourceMenuDialog;
    }

    public BackButtonListener(DefaultErrorActivity anErrorDefaultErrorActivity) {
        this.kind = 0;
        this.target = anErrorDefaultErrorActivity;
    }

    public BackButtonListener(MediaDescribeDialog aMediaMediaDescribeDialog) {
        this.kind = 4;
        this.target = aMediaMediaDescribeDialog;
    }

    /**
     * Selects the switch case in onClick; the values run from 0 to 11.
     */
    public final int kind;
    /**
     * Held as Object and cast in onClick to the type its kind implies.
     */
    public final Object target;
}
