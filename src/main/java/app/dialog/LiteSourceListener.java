/*
 * Handles the right-hand button of LiteSourceTipsDialog by branching on the SourceConfig it was
 * built with. A null config just closes the dialog. A non-lite source is marked with type 1 and
 * sent to the server's site-create endpoint, and its CreateSiteCallback closes the dialog on
 * success. A lite source is marked with type 2 and opened in MainMediaActivity, while the current
 * activity finishes.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.activity.MainMediaActivity;
import com.bralevio.v2.model.SourceConfig;
import com.bralevio.v2.model.SuccessCommon;

import java.util.HashMap;

import app.parse.SearchApi;
import store.SourceRepository;

public final class LiteSourceListener implements View.OnClickListener {
    public final LiteSourceTipsDialog dialog;
    public final SourceConfig config;
    public final Context context;
    public final LiteSourceTipsDialog.TipsListener listener;

    public LiteSourceListener(LiteSourceTipsDialog liteSourceTipsDialog, SourceConfig sourceConfig, Context context, LiteSourceTipsDialog.TipsListener tipsListener) {
        this.dialog = liteSourceTipsDialog;
        this.config = sourceConfig;
        this.context = context;
        this.listener = tipsListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiteSourceTipsDialog liteSourceTipsDialog = this.dialog;
        SourceConfig sourceConfig = this.config;
        Context context = this.context;
        LiteSourceTipsDialog.TipsListener tipsListener = this.listener;
        if (sourceConfig == null) {
            liteSourceTipsDialog.dismiss();
        } else if (!sourceConfig.isLite) {
            SourceRepository.setSourceType(sourceConfig.source, 1);
            String name = sourceConfig.name;
            String url = sourceConfig.url;
            String cover = sourceConfig.cover;
            CreateSiteCallback createSiteCallback = new CreateSiteCallback(liteSourceTipsDialog, context, SuccessCommon.class);
            int category = SearchApi.DEFAULT_CATEGORY;
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("name", name);
            hashMap.put("url", url);
            // A null cover is sent as an empty string, so every query parameter carries a value.
            if (cover == null) {
                cover = "";
            }
            hashMap.put("cover", cover);
            com.lib.net.HttpClient.get("/api/site/create", hashMap, createSiteCallback);
        } else {
            // This branch requires context to be an Activity and tipsListener to be a
            // ListItemClickListener whose owner is a BrowserActivity; otherwise the casts throw
            // ClassCastException. The owner's suppressParse flag is set only after the new
            // activity has been started.
            context.startActivity(new Intent(context, MainMediaActivity.class).putExtra("source", sourceConfig.source));
            ((BrowserActivity) ((androidx.camera.core.impl.ListItemClickListener) tipsListener).owner).suppressParse = true;
            SourceRepository.setSourceType(sourceConfig.source, 2);
            liteSourceTipsDialog.dismiss();
            ((Activity) context).finish();
        }
    }
}
