/*
 * One listener class serves both buttons of DeviceInfoDialog, chosen by type: 0 only dismisses,
 * and any other value copies the dialog's text to the clipboard, shows a toast and then dismisses.
 */
package app.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import util.ToastUtil;

public final class DeviceInfoClickListener implements View.OnClickListener {
    public final DeviceInfoDialog owner;
    public final int type;

    public DeviceInfoClickListener(DeviceInfoDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.owner.dismiss();
                return;
            default: {
                DeviceInfoDialog owner = this.owner;
                // The text is read from the view at click time, so it is whatever the dialog
                // constructor wrote into tvContent.
                String content = owner.binding.tvContent.getText().toString();
                ((ClipboardManager) com.blankj.utilcode.util.Utils.getApp().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText(com.blankj.utilcode.util.Utils.getApp().getPackageName(), content));
                ToastUtil.show("复制成功");
                owner.dismiss();
                return;
            }
        }
    }
}
