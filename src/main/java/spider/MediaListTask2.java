package spider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.model.MediaListUnion;
import callback.ResultCallback;

import java.lang.reflect.Method;

public final class MediaListTask2 implements Runnable {
    public final SpiderInstance spider;
    public final String categoryId;
    public final String regionId;
    public final String yearValue;
    public final String classValue;
    public final String sortType;
    public final String letterIndex;
    public final int pageNumber;
    public final ResultCallback callback;

    public MediaListTask2(SpiderInstance spiderInstance, String categoryId, String regionId, String yearValue, String classValue, String sortType, String letterIndex, int pageNumber, ResultCallback callback) {
        this.spider = spiderInstance;
        this.categoryId = categoryId;
        this.regionId = regionId;
        this.yearValue = yearValue;
        this.classValue = classValue;
        this.sortType = sortType;
        this.letterIndex = letterIndex;
        this.pageNumber = pageNumber;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            Method method = spider.moduleClass.getMethod("list", String.class, String.class, String.class, String.class,
                    String.class, String.class, int.class);
            method.setAccessible(true);
            String json = (String) method.invoke(spider.instance, categoryId, regionId, yearValue, classValue, sortType,
                    letterIndex, pageNumber);
            if (!TextUtils.isEmpty(json)) {
                MediaListUnion union = new Gson().fromJson(json, MediaListUnion.class);
                spider.handler.post(new MediaListTask(callback, union, 1));
                return;
            }
        } catch (Exception e) {
            spider.logError("list=> ", e);
        }
        com.google.android.exoplayer2.source.k_2.a(callback, 6, spider.handler);
    }
}
