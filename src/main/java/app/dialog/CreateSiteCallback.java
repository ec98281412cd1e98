/*
 * Reacts to a successful reply from the site-creation request raised in LiteSourceListener. It
 * shows a submitted-successfully toast and dismisses the tips dialog that was handed to its
 * constructor.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.SuccessCommon;

import callback.ResultCallback;
import util.ToastUtil;

public class CreateSiteCallback extends ResultCallback {
    public final LiteSourceTipsDialog dialog;

    public CreateSiteCallback(LiteSourceTipsDialog dialog, Context context, Class cls) {
        super(context, cls);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object obj) {
        SuccessCommon successCommon = (SuccessCommon) obj;
        ToastUtil.show("提交成功！");
        this.dialog.dismiss();
    }
}
