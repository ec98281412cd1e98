/*
 * Ad dialog for the play screen. It appears only when the ad list holds at least one ad of type
 * "play"; it then picks one of them at random and loads its image with Glide. The constructor
 * wires the close icon and the image to AdButtonClickListener (0 closes, 1 opens the target). If
 * SourceRepository has no ads, it also requests the "play" list. adEntity holds the ad picked by
 * the last successful show.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.bralevio.v2.IApplication;
import com.bralevio.v2.R;
import com.bralevio.v2.databinding.DialogPlayBinding;
import com.bralevio.v2.model.AdEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import store.SourceRepository;
import app.parse.SearchApi;

/**
 * 播放页开屏广告
 */
public class PlayAdDialog extends BaseDialog {

    public AdEntity adEntity;
    public DialogPlayBinding binding;

    public PlayAdDialog(@NonNull Context context) {
        super(context, R.style.dialog_system_tips);

        binding.ivClose.setOnClickListener(new AdButtonClickListener(this, 0));
        binding.ivImage.setOnClickListener(new AdButtonClickListener(this, 1));
        // The loaded list goes to AdListLoadCallback, which only stores it in ConfigStore, so this
        // dialog is not updated when it arrives.
        if (SourceRepository.getAdList() == null || SourceRepository.getAdList().size() == 0) {
            SearchApi.loadAdList("play", new AdListLoadCallback(this, IApplication.instance, AdEntity.class));
        }
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_play, null, false);
        int id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(view, id);
        if (ivClose != null) {
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(view, id);
            if (ivImage != null) {
                this.binding = new DialogPlayBinding((RelativeLayout) view, ivClose, ivImage);
                return (RelativeLayout) view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public void closeAd() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent keyEvent) {
        // Key codes 8 and 234, DPAD_CENTER and ENTER close the ad and consume the event; every
        // other key, back included, gets the default handling.
        if (keyCode != 8 && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER && keyCode != 234) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        closeAd();
        return true;
    }

    @Override
    public void show() {
        // 是否找到需要显示的广告
        boolean foundAd = false;

        // 如果广告列表中有数据
        List<AdEntity> list = SourceRepository.getAdList();
        if (list != null && list.size() > 0) {
            ArrayList<AdEntity> arrayList = new ArrayList<>();
            // 从列表中取play类型的广告位出来
            Iterator<AdEntity> iterator = list.iterator();
            while (iterator.hasNext()) {
                AdEntity next = iterator.next();
                if ("play".equals(next.type)) {
                    arrayList.add(next);
                }
            }
            if (arrayList.size() > 0) {
                // 随机选取一张
                AdEntity adEntity = arrayList.get((int) Math.floor(Math.random() * arrayList.size()));
                // Kept for AdButtonClickListener, which opens this ad's target when the image is
                // clicked.
                this.adEntity = adEntity;
                // 显示
                com.bumptech.glide.Glide.with(this.context).load(adEntity.image).into(this.binding.ivImage);
                foundAd = true;
            }
        }

        // Without a "play" ad the dialog stays hidden, and adEntity keeps whatever an earlier show
        // set.
        if (foundAd) {
            super.show();
        }
    }
}
