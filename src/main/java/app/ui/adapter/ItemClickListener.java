/*
 * Handles three kinds of click, chosen by the constructor used: submitting the search box, opening
 * an ad banner entry, and confirming the lite source tips dialog. target and any hold the two
 * objects each kind needs and are cast back in onClick, so each constructor fixes both the kind
 * and the types those casts expect. Navigation goes to BrowserActivity with a url extra and an
 * autoParse flag, or to an outside app through a VIEW intent.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralevio.v2.activity.BrowserActivity;
import com.bralevio.v2.adapter.SiteTypeRvAdapter;
import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.SourceConfig;

import java.net.URLEncoder;

import store.SourceRepository;
import app.dialog.LiteSourceTipsDialog;

public final class ItemClickListener implements View.OnClickListener{

    // 0: search box, 1: ad banner, 2: lite source tips dialog
    public final int kind;
    public final Object target;
    public final Object any;

    @Override
    public final void onClick(View v) {
        switch(kind) {
            case 0: {
                SiteTypeRvAdapter adapter = (SiteTypeRvAdapter) target;
                EditText editText = (EditText) any;
                String input = editText.getText().toString();
                if (!TextUtils.isEmpty(input)) {
                    boolean autoParse = true;
                    // plain text is turned into a search query
                    if (!input.startsWith("http")) {
                        String searchUrl = SourceRepository.getMainSite().searchUrl;
                        input = (TextUtils.isEmpty(searchUrl) ? "https://www.baidu.com/s?wd={*}" : searchUrl)
                                .replace("{*}", URLEncoder.encode(input));
                        autoParse = false;
                    }
                    // autoParse is true only for typed addresses, and only when the system config
                    // exists and has checkLiteSource set. Search queries always send false.
                    boolean parse = SourceRepository.getSystemConfig() != null && SourceRepository.getSystemConfig().checkLiteSource ? autoParse : false;
                    adapter.getContext().startActivity(new Intent(adapter.getContext(), BrowserActivity.class)
                            .putExtra("url", input)
                            .putExtra("autoParse", parse));
                }
                return;
            }
            case 1: {
                AdItemProvider provider = (AdItemProvider) target;
                AdEntity ad = (AdEntity) any;
                if (!TextUtils.isEmpty(ad.target)) {
                    // Ads whose action is "app" open inside BrowserActivity with parsing on. Any
                    // other action hands the target URI to whichever app handles it.
                    if ("app".equals(ad.action)) {
                        provider.adapter.getContext().startActivity(new Intent(provider.adapter.getContext(), BrowserActivity.class)
                                .putExtra("url", ad.target)
                                .putExtra("autoParse", true));
                    } else {
                        Uri uri = Uri.parse(ad.target);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        provider.adapter.getContext().startActivity(intent);
                    }
                }
                return;
            }
            default: {
                Dialog dialog = (LiteSourceTipsDialog) target;
                SourceConfig sourceConfig = (SourceConfig) any;
                dialog.dismiss();
                // The dialog is dismissed first, even when there is no config to update.
                if (sourceConfig != null) {
                    SourceRepository.setSourceType(sourceConfig.source, 1);
                }
                return;
            }
        }
    }

    public ItemClickListener(SiteTypeRvAdapter adapter, EditText editText) {
        this.kind = 0;
        this.target = adapter;
        this.any = editText;
    }

    public ItemClickListener(LiteSourceTipsDialog liteSourceTipsDialog, SourceConfig sourceConfig) {
        this.kind = 2;
        this.target = liteSourceTipsDialog;
        this.any = sourceConfig;
    }

    public ItemClickListener(AdItemProvider provider, AdEntity adEntity) {
        this.kind = 1;
        this.target = provider;
        this.any = adEntity;
    }

}
