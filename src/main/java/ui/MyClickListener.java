/*
 * Turns a click on an entry of MyFragment into its action, chosen only by the type fixed at
 * construction. The action is a dialog built on the fragment's activity, a WebViewActivity with an
 * address from the stored system config, or an update check. The listener holds no other state, so
 * one instance per entry is enough.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.bralevio.v2.activity.WebViewActivity;
import com.bralevio.v2.fragment.MyFragment;
import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.utils.AppUpdater;

import app.dialog.DeviceInfoDialog;
import app.dialog.HomeStyleDialog;
import app.dialog.PlaySettingDialog;
import app.dialog.PublicDialog;

import store.SourceRepository;

/**
 * Description: 我的页点击事件. The text (phone) and tile (TV) of each entry share a meaning: 0/11 home
 * style, 1 privacy, 2 terms, 3/4 device info, 5/6 settings, 7/8 update, 9/10 public account.
 */
public final class MyClickListener implements View.OnClickListener {

    public final MyFragment fragment;
    public final int type;

    public MyClickListener(MyFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // Each pair of cases covers the phone text and the TV tile of one entry; a type not
        // listed, such as 9 or 10, falls to the default branch.
        switch (type) {
            case 0:
            case 11:
                new HomeStyleDialog(fragment.activity).show();
                break;
            case 1:
            case 2: {
                // The config is read at click time, so one stored after the screen was built is
                // used; type 1 sends its privacy address and type 2 its terms address.
                SystemConfig config = SourceRepository.getSystemConfig();
                fragment.startActivity(new Intent(fragment.activity, WebViewActivity.class)
                        .putExtra("url", type == 1 ? config.privacy : config.terms));
                break;
            }
            case 3:
            case 4:
                new DeviceInfoDialog(fragment.activity).show();
                break;
            case 5:
            case 6:
                new PlaySettingDialog(fragment.activity, new PlaySettingDialog.PlaySettingListener() {
                    // Outside a player the dialog only stores the settings; nothing is playing.
                    @Override
                    public void onSpeedChanged(float speed) {
                    }

                    @Override
                    public void onMediaCodecChanged(boolean flag) {
                    }

                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onVideoSizeChanged(int videoSize) {
                    }

                    @Override
                    public void onVideoTypeChanged(int videoType) {
                    }
                }).show();
                break;
            case 7:
            case 8:
                AppUpdater.checkUpdate(fragment.activity, true);
                break;
            default:
                // Reached by 9 and 10 and by any other type value.
                new PublicDialog(fragment.activity).show();
                break;
        }
    }
}
