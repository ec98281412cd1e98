/*
 * Handles each order-status poll for PayQrDialog. State 1 marks the app as paid, posts
 * PAY_STATE_OK on EventBus, asks AppUpdater for an update and closes the dialog. Any other state
 * schedules the next poll one second later.
 */
package app.dialog;

import android.content.Context;

import com.bralevio.v2.model.OrderInfoEntity;
import com.bralevio.v2.utils.AppUpdater;
import callback.ResultCallback;
import util.ToastUtil;
import store.SourceRepository;
import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderStateCallback extends ResultCallback<OrderInfoEntity> {
    public final PayQrDialog dialog;

    public OrderStateCallback(PayQrDialog dialog, Context context, Class<OrderInfoEntity> clazz) {
        super(context, clazz);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(OrderInfoEntity res) {
        if (res.state == 1) {
            ToastUtil.show("感谢支持！！");
            // 1 -> 已经支持
            SourceRepository.setPaid(true);
            EventBus.getDefault().post(new MessageEvent("PAY_STATE_OK"));
            AppUpdater.requestUpdate(dialog.mContext, true);
            // Dismissing also cancels the poller through PayQrDialog.onDismiss, which ends the
            // polling loop.
            dialog.dismiss();
        } else
            dialog.poller.schedule(1000L);
    }
}
