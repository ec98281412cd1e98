/*
 * Starts network requests for ad lists and for media searches, sending results to a
 * ResultCallback. searchMedia picks one path per call: a spider instance or spider site task on a
 * new thread, or a rule-driven HTTP request whose response MediaSearchCallback parses. The request
 * URL, method, headers and body all come from the source's search definition, which is looked up
 * from SourceRepository by key.
 */
package app.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bralevio.v2.IApplication;
import com.bralevio.v2.model.AdEntity;
import com.bralevio.v2.model.MediaItemEntity;
import com.bralevio.v2.model.SourceDefine;
import com.bralevio.v2.model.SuccessCommon;
import com.bralevio.v2.utils.PinyinUtils;
import com.lib.net.HttpClient;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import callback.ResultCallback;

import okhttp3.MediaType;

import store.SourceRepository;

import spider.MediaSearchTask;
import spider.SpiderCallTask;
import spider.SpiderInstance;
import spider.SpiderSite;

public class SearchApi extends HttpClient {

  public static final int DEFAULT_CATEGORY = 0;

  /**
   * Fetches ads of one type by GET, with type as the only query parameter.
   */
  public static void loadAdList(String type, ResultCallback<AdEntity> callback) {
    HashMap<String, String> params = new HashMap<>();
    params.put("type", type);
    get("/api/ad/list", params, callback);
  }

  /**
   * 搜索影片列表
   * @param sourceKey 数据源Key
   * @param page 第几页搜索列表
   * @param keyword 搜索关键字
   * @param callback 回调结果
   */
  public static void searchMedia(String sourceKey, int page, String keyword, ResultCallback<MediaItemEntity> callback) {
    SourceDefine source = SourceRepository.getSourceDefine(sourceKey);
    // A missing source, a missing search section or a disabled search returns without ever calling
    // the callback.
    if (source == null) return;
    if (source.search == null) return;
    if (!source.search.enable) return;

    if ("spider".equals(source.sourceType)) {
      // Spider sources use an instance that supports search first, then a spider API when withTrd
      // is set. If neither applies, the rule-based HTTP path below runs.
      if (SpiderInstance.getInstance(source.source).checkMethod("search")) {
        SpiderInstance instance = SpiderInstance.getInstance(source.source);
        new Thread(new MediaSearchTask(instance, page, keyword, callback)).start();
        return;
      } else if (!TextUtils.isEmpty(source.spiderApi) && source.search.withTrd) {
        SpiderSite site = SpiderSite.forKey(source.source);
        new Thread(new SpiderCallTask(site, keyword,
            callback, 2)).start();
        return;
      }
    }

    RuleParser parser = new RuleParser(source);
    String searchUrl = source.search.url2;
    if (TextUtils.isEmpty(searchUrl)) {
      callback.onListSuccess(null, false);
      return;
    }

    // Pinyin conversion runs before URL substitution and before any POST body is built, so both
    // carry the converted keyword.
    if (parser.source.search.pinyinSearch) {
      keyword = PinyinUtils.toPinyin(keyword).toUpperCase();
    }

    // For example, template s?wd={key}&p={page} with keyword "a b" and page 2 gives s?wd=a+b&p=2.
    String url = searchUrl.replace("{key}", URLEncoder.encode(keyword)).replace("{page}", "" + page);
    MediaSearchCallback searchCallback = new MediaSearchCallback(parser,
        IApplication.instance, SuccessCommon.class, callback);
    Map<String, String> headers = new HashMap<>();
    // Headers are optional JSON on the source; without them an empty map is sent.
    if (!TextUtils.isEmpty(parser.source.search.withHeaders)) {
      headers = new Gson().fromJson(parser.source.search.withHeaders, new GetHeadersToken(parser).getType());
    }

    // Any method other than GET, POST or POST_JSON sends nothing and leaves the callback uncalled.
    if ("GET".equals(parser.source.search.method)) {
      OkHttpUtils.get()
          .url(url)
          .headers(headers)
          .build()
          .execute(searchCallback);
    } else if ("POST".equals(parser.source.search.method)){
      Map<String, String> params = new HashMap<>();
      if (!TextUtils.isEmpty(parser.source.search.withParams)) {
        params = new Gson().fromJson(parser.source.search.withParams, new PostFormParamsToken(parser).getType());
      }
      // The unencoded keyword is stored under the source's keyword field name, replacing any entry
      // of that name from withParams.
      params.put(parser.source.search.keyword, keyword);
      OkHttpUtils.post()
          .url(url)
          .headers(headers)
          .params(params)
          .build()
          .execute(searchCallback);
    } else if ("POST_JSON".equals(parser.source.search.method)){
      Map<String, String> params = new HashMap<>();
      if (!TextUtils.isEmpty(parser.source.search.withParams)) {
        params = new Gson().fromJson(parser.source.search.withParams, new PostJsonParamsToken(parser).getType());
      }
      params.put(parser.source.search.keyword, keyword);
      // Uses the same parameter map as POST, but sends it as a JSON object body instead of form
      // fields.
      OkHttpUtils.postString()
          .mediaType(MediaType.parse("application/json; charset=utf-8"))
          .url(url)
          .headers(headers)
          .content(new Gson().toJson(params))
          .build()
          .execute(searchCallback);
    }


  }

}
