/*
 * Builds a text report about the app and device once, in the constructor, and shows it in
 * tvContent. The report has six lines: app version name and code, Android release, device model,
 * screen size, app-area size and device ID. The close and copy buttons get DeviceInfoClickListener
 * with types 0 and 1.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogDeviceinfoBinding;
import util.DeviceIdProvider;

public class DeviceInfoDialog extends BaseDialog {
    /**
     * Set by createView and read in the constructor right after super(...). Field initializers run
     * after the base constructor, so giving this field an initializer would clear a value assigned
     * from there.
     */
    public DialogDeviceinfoBinding binding;

    public DeviceInfoDialog(Context context) {
        super(context, R.style.dialog_app_update);
        setCanceledOnTouchOutside(true);

        StringBuilder builder = new StringBuilder();
        builder.append("APP版本：");
        // Stays empty when the package name is blank or the lookup throws, so the line then shows
        // only "(code)", for example "(12)".
        String appVersionName = "";
        String packageName = com.blankj.utilcode.util.Utils.getApp().getPackageName();
        if (!com.blankj.utilcode.util.StringUtils.isSpace(packageName)) {
            try {
                PackageInfo pi = com.blankj.utilcode.util.Utils
                        .getApp().getPackageManager().getPackageInfo(packageName, 0);
                appVersionName = pi != null ? pi.versionName : "";
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        builder.append(appVersionName + "(" + com.blankj.utilcode.util.AppUtils.getAppVersionCode() + ")").append("\n");
        builder.append("安卓版本：").append(Build.VERSION.RELEASE).append("\n");
        String model = Build.MODEL;
        if (model != null)
            model = model.trim().replaceAll("\\s*", "");
        else
            model = "";
        builder.append("设备型号：").append(model).append("\n");
        builder.append("屏幕分辨率：").append(com.blankj.utilcode.util.ScreenUtils.getScreenWidth()).append("x")
                .append(com.blankj.utilcode.util.ScreenUtils.getScreenHeight()).append("\n");
        builder.append("APP分辨率：").append(com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth()).append("x");
        WindowManager wm = (WindowManager) com.blankj.utilcode.util.Utils.getApp()
                .getSystemService(Context.WINDOW_SERVICE);
        // The height comes from the default display's size, or is -1 when there is no window
        // manager. It is paired with the app-area width from ScreenUtils.
        int height;
        if (wm == null) {
            height = -1;
        } else {
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            height = point.y;
        }
        builder.append(height).append("\n");
        builder.append("设备 ID：").append(DeviceIdProvider.getDeviceId(mContext));
        binding.tvContent.setText(builder.toString());

        binding.tvClose.setOnClickListener(new DeviceInfoClickListener(this, 0));
        binding.tvCopy.setOnClickListener(new DeviceInfoClickListener(this, 1));
    }

    @Override
    public View createView() {
        binding = DialogDeviceinfoBinding.inflate(LayoutInflater.from(mContext));
        return binding.getRoot();
    }
}
