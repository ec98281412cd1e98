/*
 * Builds a side menu of playback settings and keeps each change in persistent storage. setupViews
 * fills the scroll container with rows: option groups read from the playset.json asset, then
 * stepper rows for speed, skip-start and skip-end, two toggles, and an optional retry row. Option
 * rows get FunItemClickListener and toggles get ToggleClickListener. Stepper buttons get
 * PlaySettingClickListener instances, and onKeyDown routes D-pad keys to the increase and decrease
 * methods. Those methods update the shared speed and skip fields and their labels, write
 * ConfigStore, and only speed changes reach PlaySettingListener.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogPlaysettingBinding;
import com.bralevio.v2.model.DialogFunEntity;
import com.bralevio.v2.utils.MainThread;
import com.bralevio.v2.utils.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import crash.ui.BackButtonListener;
import store.ConfigStore;
import store.SourceRepository;

public class PlaySettingDialog extends BaseDialog {
    public DialogPlaysettingBinding binding;
    public View speedView;
    /**
     * Starts at 1 but is replaced in setupViews by the stored speedPlay value, which defaults to
     * 1.0.
     */
    public float speed = 1;
    public TextView speedText;
    public View startView;
    public View endView;
    /**
     * Both skip values move in steps of 5, and the increase methods stop once a value reaches
     * 1800. Both are read from SourceRepository when the dialog is created.
     */
    public int skipStart = SourceRepository.getSkipStart();
    public int skipEnd = SourceRepository.getSkipEnd();
    public TextView startText;
    public TextView endText;
    public PlaySettingListener listener;
    /**
     * Only the three-argument constructor sets this; when it is true, setupViews appends a retry
     * row.
     */
    public boolean showRetry;

    public PlaySettingDialog(Context context, PlaySettingListener listener) {
        super(context, R.style.dialog_right_menu);
        this.listener = listener;
        // setupViews runs after the field initializers and after listener is assigned, so the skip
        // values and listener are ready when the rows are built.
        setupViews();
    }

    public PlaySettingDialog(Context context, boolean showRetry, PlaySettingListener listener) {
        super(context, R.style.dialog_right_menu);
        this.listener = listener;
        this.showRetry = showRetry;
        setupViews();
    }

    @Override
    public View createView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_playsetting, null, false);
        // i follows the id being searched, so the thrown message names the first missing child
        // view.
        int i = R.id.dialogContent;
        LinearLayout dialogContent = ViewBindings.findChildViewById(inflate, R.id.dialogContent);
        if (dialogContent != null) {
            i = R.id.dialogHoldView;
            View holdView = ViewBindings.findChildViewById(inflate, R.id.dialogHoldView);
            if (holdView != null) {
                i = R.id.dialogShadow;
                View shadowView = ViewBindings.findChildViewById(inflate, R.id.dialogShadow);
                if (shadowView != null) {
                    i = R.id.scrollContaner;
                    LinearLayout scrollContainer = ViewBindings.findChildViewById(inflate, R.id.scrollContaner);
                    if (scrollContainer != null) {
                        i = R.id.tvTiltle;
                        TextView titleView = ViewBindings.findChildViewById(inflate, R.id.tvTiltle);
                        if (titleView != null) {
                            LinearLayout root = (LinearLayout) inflate;
                            binding = new DialogPlaysettingBinding(root, dialogContent, holdView, shadowView, scrollContainer, titleView);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setupViews() {
        // Each PlaySettingClickListener gets the dialog and an integer mode; the hold view, shadow
        // and content area use modes 0, 3 and 4.
        binding.dialogHoldView.setOnClickListener(new PlaySettingClickListener(this, 0));
        binding.dialogShadow.setOnClickListener(new PlaySettingClickListener(this, 3));
        binding.dialogContent.setOnClickListener(new PlaySettingClickListener(this, 4));


        // The anonymous TypeToken subclass keeps the generic ArrayList<DialogFunEntity> type, so
        // Gson can build typed elements.
        Type type = new TypeToken<ArrayList<DialogFunEntity>>() {

        }.getType();
        // Each entry of playset.json becomes one row with a key label, a current-choice label and
        // a container for its option items.
        List<DialogFunEntity> funEntities = new Gson().fromJson(com.blankj.utilcode.util.ResourceUtils.readAssets2String("playset.json"), type);
        for (DialogFunEntity f : funEntities) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_func_item, null);
            LinearLayout subFuncWrap = inflate.findViewById(R.id.subFuncWap);
            View funcItem = inflate.findViewById(R.id.funcItem);
            funcItem.setOnClickListener(new BackButtonListener(subFuncWrap));
            TextView tvFKey = inflate.findViewById(R.id.tvFKey);
            tvFKey.setText(f.getFun() + " — ");
            TextView tvFSelect = inflate.findViewById(R.id.tvFSelect);
            String selectText = "";
            // The current-choice text is derived from stored settings according to the group name;
            // a group whose name matches none of these four keeps an empty label.
            if ("播放器".equals(f.getFun())) {
                List<DialogFunEntity.ListEntity> list = f.getList();
                int playerType = SourceRepository.getPlayerType();
                // All options are scanned, so if several share the stored player type, the last
                // one's text wins; if none matches, the label stays empty.
                for (DialogFunEntity.ListEntity l : list) {
                    if (l.getValue() == playerType) {
                        selectText = l.getText();
                    }
                }
            } else if ("解码方式".equals(f.getFun())) {
                // mediaCodec defaults to true, so with nothing stored the label reads 硬解码.
                selectText = ConfigStore.get("mediaCodec", true) ? "硬解码" : "软解码";
            } else if ("渲染方式".equals(f.getFun())) {
                int renderType = ConfigStore.get("renderType", 0);
                // Only render types 0 to 2 have labels; any other stored value leaves selectText
                // empty.
                if (renderType == 0)
                    selectText = "Texture";
                else if (renderType == 1)
                    selectText = "Surface";
                else if (renderType == 2)
                    selectText = "GSurface";
            } else if ("屏幕比例".equals(f.getFun())) {
                int videoScale = SourceRepository.getVideoScale();
                // Only scale values 0, 1, 2, 4 and -4 map to labels; a stored 3, for example,
                // leaves the label empty.
                if (videoScale == 0)
                    selectText = "默认比例";
                else if (1 == videoScale)
                    selectText = "比例16:9";
                else if (2 == videoScale)
                    selectText = "比例4:3";
                else if (4 == videoScale)
                    selectText = "全屏裁减";
                else if (-4 == videoScale)
                    selectText = "全屏拉伸";
            }
            tvFSelect.setText(selectText);

            for (DialogFunEntity.ListEntity listEntity : f.getList()) {
                View subFunInflate = LayoutInflater.from(context).inflate(R.layout.layout_func_sitem, null);
                TextView tv_sitem = subFunInflate.findViewById(R.id.tv_sitem);
                int value = listEntity.getValue();
                String text = listEntity.getText();
                tv_sitem.setText(" — " + text);
                // An option whose text equals selectText gets a check mark; with mediaCodec unset,
                // the 硬解码 option is shown as " — 硬解码 √". Matching is by text, so option texts in
                // the asset must match the labels built above exactly.
                if (text.equals(selectText)) {
                    tv_sitem.setText(" — " + text + " √");
                }
                // FunItemClickListener receives the dialog, the option container, the group
                // entity, the option's numeric value and the group's tvFSelect label.
                tv_sitem.setOnClickListener(new FunItemClickListener(this, subFuncWrap, f, value, tvFSelect));
                subFuncWrap.addView(subFunInflate);
            }

            binding.scrollContaner.addView(inflate);
        }

        // The speed row shows the stored value; for example, 1.0 is displayed as x1.0倍.
        speed = ConfigStore.get("speedPlay", 1.0f);
        speedView = LayoutInflater.from(context).inflate(R.layout.layout_func_speed, null);
        speedText = speedView.findViewById(R.id.tvSpeed);
        speedText.setText("x" + speed + "倍");
        View speedLeft = speedView.findViewById(R.id.speedLeft);

        // The left and right arrows use modes 5 and 6; the skip rows below use 7 and 8 for start,
        // and 9 and 1 for end.
        speedLeft.setOnClickListener(new PlaySettingClickListener(this, 5));
        View speedRight = speedView.findViewById(R.id.speedRight);
        speedRight.setOnClickListener(new PlaySettingClickListener(this, 6));
        binding.scrollContaner.addView(speedView);

        startView = LayoutInflater.from(context).inflate(R.layout.layout_func_skipstart, null);
        startText = startView.findViewById(R.id.tvSkipStart);
        View startLeft = startView.findViewById(R.id.startLeft);
        startLeft.setOnClickListener(new PlaySettingClickListener(this, 7));
        View startRight = startView.findViewById(R.id.startRight);
        startRight.setOnClickListener(new PlaySettingClickListener(this, 8));
        startText.setText(TimeUtils.formatDuration(skipStart));
        binding.scrollContaner.addView(startView);

        endView = LayoutInflater.from(context).inflate(R.layout.layout_func_skipend, null);
        endText = endView.findViewById(R.id.tvSkipEnd);
        View endLeft = endView.findViewById(R.id.endLeft);
        endLeft.setOnClickListener(new PlaySettingClickListener(this, 9));
        View endRight = endView.findViewById(R.id.endRight);
        endRight.setOnClickListener(new PlaySettingClickListener(this, 1));
        endText.setText(TimeUtils.formatDuration(skipEnd));
        binding.scrollContaner.addView(endView);

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_func_autosorce, null);
        TextView tvFKey = inflate.findViewById(R.id.tvFKey);
        TextView tvFSelect = inflate.findViewById(R.id.tvFSelect);
        // The key text and check mark are set only when the option is on; when it is off, the row
        // keeps its layout's default texts.
        if (SourceRepository.isAutoSource()) {
            tvFKey.setText("自动换源\u3000");
            tvFSelect.setText("√");
        }
        // The toggle gets both labels and an index: 0 for this row tied to isAutoSource, and 1 for
        // the row below tied to isAutoPlayer.
        inflate.setOnClickListener(new ToggleClickListener(tvFKey, tvFSelect, 0));

        binding.scrollContaner.addView(inflate);
        inflate = LayoutInflater.from(context).inflate(R.layout.layout_func_autoneihe, null);
        tvFKey = inflate.findViewById(R.id.tvFKey);
        tvFSelect = inflate.findViewById(R.id.tvFSelect);
        if (SourceRepository.isAutoPlayer()) {
            tvFKey.setText("自动内核\u3000");
            tvFSelect.setText("√");
        }
        inflate.setOnClickListener(new ToggleClickListener(tvFKey, tvFSelect, 1));
        binding.scrollContaner.addView(inflate);
        // The retry row comes last and is added only when showRetry is true.
        if (showRetry){
            inflate =LayoutInflater.from(context).inflate(R.layout.layout_func_retryplay, null);
            inflate.setOnClickListener(new PlaySettingClickListener(this, 2));
            binding.scrollContaner.addView(inflate);
        }

    }

    // D-pad right (22) raises and left (21) lowers the value of the focused row
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // hasFocus is true when the row or one of its children holds focus, so a focused arrow
        // button inside a row also routes keys here.
        if (speedView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return increaseSpeed();
        }
        if (speedView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return decreaseSpeed();
        }
        if (startView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return increaseSkipStart();
        }

        if (startView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return decreaseSkipStart();
        }
        if (endView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return increaseSkipEnd();
        }

        if (endView.hasFocus() && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return decreaseSkipEnd();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final boolean decreaseSkipEnd() {
        // Every stepper returns true even at its limit, so onKeyDown reports the press as handled
        // even when the value stays the same; for example, with skipEnd at 0, further left presses
        // change nothing.
        if (skipEnd <= 0)
            return true;
        skipEnd = skipEnd - 5;
        endText.setText(TimeUtils.formatDuration(skipEnd));
        // Skip changes are only stored; the listener's callbacks are
        // not invoked here.
        ConfigStore.put("skipEnd", skipEnd);
        return true;
    }

    public final boolean increaseSkipEnd() {
        // Raising stops at 1800: from 1795 one press gives 1800, and later presses change nothing.
        if (skipEnd >= 1800)
            return true;
        skipEnd = skipEnd + 5;
        endText.setText(TimeUtils.formatDuration(skipEnd));
        ConfigStore.put("skipEnd", skipEnd);
        return true;
    }

    public final boolean decreaseSkipStart() {
        if (skipStart <= 0)
            return true;
        skipStart = skipStart - 5;
        startText.setText(TimeUtils.formatDuration(skipStart));
        ConfigStore.put("skipStart", skipStart);
        return true;
    }

    public final boolean increaseSkipStart() {
        if (skipStart >= 1800)
            return true;
        skipStart = skipStart + 5;
        startText.setText(TimeUtils.formatDuration(skipStart));
        ConfigStore.put("skipStart", skipStart);
        return true;
    }

    public final boolean decreaseSpeed() {
        // Speed moves in 0.25 steps between 0.5 and 3: from 1.0, two left presses reach 0.5, and
        // further presses are ignored.
        if (speed <= 0.5)
            return true;
        speed = (float) (speed - 0.25);

        speedText.setText("x" + speed + "倍");
        // The listener, if there is one, is notified before the value is saved under speedPlay,
        // which is the key setupViews reads when a dialog is built.
        if (this.listener != null)
            this.listener.onSpeedChanged(speed);
        ConfigStore.put("speedPlay", speed);
        return true;
    }

    public final boolean increaseSpeed() {
        // The upper limit is 3: from 2.75 one press gives 3.0, shown as x3.0倍.
        if (speed >= 3)
            return true;
        speed = (float) (speed + 0.25);
        speedText.setText("x" + speed + "倍");
        if (this.listener != null)
            this.listener.onSpeedChanged(speed);
        ConfigStore.put("speedPlay", speed);
        return true;
    }


    public interface PlaySettingListener {
        void onSpeedChanged(float speed);
        void onMediaCodecChanged(boolean flag);

        void onConfirm();

        void onVideoSizeChanged(int videoSize);

        void onVideoTypeChanged(int videoType);
    }

    public static final int DEFAULT_VALUE = 0x0;

    @Override
    public void show() {
        super.show();
        // After super.show(), a task built from this dialog is posted through MainThread together
        // with the value 220.
        MainThread.post(new androidx.appcompat.widget.OwnerStep(this), 220);
    }
}
