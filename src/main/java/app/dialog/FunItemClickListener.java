/*
 * Handles a tap on one option row of PlaySettingDialog. It marks the tapped row with a check,
 * stores the chosen value in ConfigStore, and applies it according to which setting the row group
 * belongs to.
 */
package app.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevio.v2.R;
import com.bralevio.v2.model.DialogFunEntity;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import store.ConfigStore;

public final class FunItemClickListener implements View.OnClickListener {
    public final PlaySettingDialog dialog;
    public final LinearLayout container;
    public final DialogFunEntity item;
    public final int value;
    public final TextView label;

    public FunItemClickListener(PlaySettingDialog dialog, LinearLayout container, DialogFunEntity item, int value, TextView label) {
        this.dialog = dialog;
        this.container = container;
        this.item = item;
        this.value = value;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // Strips the check mark from every row in the group first, so only the tapped row carries
        // it afterwards.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            TextView tItem = (TextView) this.container.getChildAt(i).findViewById(R.id.tv_sitem);
            tItem.setText(tItem.getText().toString().replace(" √", ""));
        }
        TextView sView = (TextView) v;
        // The text is read before the mark is appended, so tt never contains " √".
        String tt = sView.getText().toString();
        sView.setText(tt + " √");
        if ("播放器".equals(this.item.getFun())) {
            // Player and decoder changes close the dialog before notifying the listener, while
            // render and ratio choices leave it open.
            this.dialog.dismiss();
            ConfigStore.put("videoType", this.value);
            this.dialog.listener.onVideoTypeChanged(this.value);
        } else if ("解码方式".equals(this.item.getFun())) {
            this.dialog.dismiss();
            // Only value 1 stores true; any other value stores false.
            ConfigStore.put("mediaCodec", 1 == this.value);
            this.dialog.listener.onMediaCodecChanged(1 == this.value);
        } else if ("渲染方式".equals(this.item.getFun())) {
            ConfigStore.put("renderType", this.value);
            GSYVideoType.setRenderType(this.value);
        } else if ("屏幕比例".equals(this.item.getFun())) {
            // Copies the option text, with its " — " part removed, into the summary label.
            this.label.setText(tt.replace(" — ", ""));
            ConfigStore.put("videoSize", this.value);
            this.dialog.listener.onVideoSizeChanged(this.value);
        }
    }
}
