/*
 * Static helpers that run formatting and search code from the DataFormat class inside module.jar.
 * That class is loaded once, when SpiderProxy is first used. Each helper builds a fresh DataFormat
 * and calls one method by reflection. The three source-bound helpers build it from the source
 * definition serialised to JSON. The JSON reply is then turned into a model object. No exception
 * reaches the caller: a missing class, an exception or an empty reply gives back the original URL,
 * an empty SourceSearchUnion or MediaListUnion, or null for details.
 */
package spider;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.model.MediaDetailEntity;
import com.bralevio.v2.model.MediaListUnion;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SourceSearchUnion;
import store.SourceRepository;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

public class SpiderProxy {
    public static Class dataFormatClass;
    public static DexClassLoader moduleLoader;

    static {
        // A static initializer runs only once, so if the jar or class fails to load here,
        // dataFormatClass stays null for the life of the process and every helper takes its early
        // fallback.
        try {
            moduleLoader = DexLoaderCache.getInstance().loadLoader("module.jar", "", "", true);
            dataFormatClass = moduleLoader.loadClass("com.bralevio.trd.format.DataFormat");
        } catch (Exception ignored) {}
    }

    /**
     * Rewrites a media URL through the module's pathFix; the original URL is returned when the
     * class is missing, path is empty, the call throws or the result is empty.
     */
    public static String fixPath(String path, String originalUrl, boolean adFlag) {
        try {
            if (dataFormatClass == null) return originalUrl;
            if (TextUtils.isEmpty(path)) return originalUrl;
            Object instance = dataFormatClass.getConstructor(String.class).newInstance("");
            Method method = dataFormatClass.getMethod("pathFix", String.class, String.class, boolean.class);
            method.setAccessible(true);
            String newUrl = (String) method.invoke(instance, path, originalUrl, adFlag);
            return !TextUtils.isEmpty(newUrl) ? newUrl : originalUrl;
        } catch (Exception e) {
            e.printStackTrace();
            return originalUrl;
        }
    }

    public static SourceSearchUnion searchSources(String sourceId, String keyword, String pageNumber) {
        SourceSearchUnion result = new SourceSearchUnion();
        try {
            SourceDefine source = SourceRepository.getSourceDefine(sourceId);
            if (dataFormatClass == null) return result;
            // Gson serialises a null source as the text null, and the constructor receives that
            // text.
            Object instance = dataFormatClass.getConstructor(String.class).newInstance(new Gson().toJson(source));
            Method method = dataFormatClass.getMethod("sourceSearch", String.class, String.class);
            method.setAccessible(true);
            // The page number stays a String here, unlike the int page used by MediaSearchTask.
            String json = (String) method.invoke(instance, keyword, pageNumber);
            if (!TextUtils.isEmpty(json)) {
                result = new Gson().fromJson(json, SourceSearchUnion.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the two search helpers, this returns null instead of an empty object when anything
     * goes wrong.
     */
    public static MediaDetailEntity getDetails(String sourceId, String detailJson) {
        try {
            SourceDefine source = SourceRepository.getSourceDefine(sourceId);
            if (dataFormatClass == null) return null;
            Object instance = dataFormatClass.getConstructor(String.class).newInstance(new Gson().toJson(source));
            Method method = dataFormatClass.getMethod("details", String.class);
            method.setAccessible(true);
            String json = (String) method.invoke(instance, detailJson);
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, MediaDetailEntity.class);
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * The search request arrives as JSON and is handed to mediaSearch unchanged.
     */
    public static MediaListUnion searchMedia(String sourceId, String searchJson) {
        MediaListUnion result = new MediaListUnion();
        try {
            SourceDefine source = SourceRepository.getSourceDefine(sourceId);
            if (dataFormatClass == null) return result;
            Object instance = dataFormatClass.getConstructor(String.class).newInstance(new Gson().toJson(source));
            Method method = dataFormatClass.getMethod("mediaSearch", String.class);
            method.setAccessible(true);
            String json = (String) method.invoke(instance, searchJson);
            if (!TextUtils.isEmpty(json)) {
                result = new Gson().fromJson(json, MediaListUnion.class);
            }
        } catch (Exception ignored) {}
        return result;
    }
}
