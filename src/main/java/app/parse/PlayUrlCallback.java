/*
 * Receives the fetched play page and turns it into a MediaPlayEntity for the wrapped callback,
 * picking a strategy from playEntity.playFind. A jsfun marker or parse "webjs" means cutting the
 * url out of the raw HTML, "jsoup" means a RuleParser selector chain, and "rhino" means running a
 * rule-supplied script. onError and onResponse both hand their outcome to callback.onSuccess. A
 * blank extracted url falls back to the entity's own url marked "LOCAL". RuleParser supplies the
 * selector helpers and the source name used in log messages.
 */
package app.parse;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bralevio.v2.model.MediaFindEntity;
import com.bralevio.v2.model.MediaPlayEntity;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.mozilla.javascript.ClassShutter;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

import callback.ResultCallback;
import logging.Logger;

/**
 * Resolves a play page into a MediaPlayEntity for the wrapped callback; every path that gets this
 * far ends in exactly one callback.onSuccess call, with null when there is no entity, no playFind
 * or no matching parse mode.
 */
public class PlayUrlCallback extends ResultCallback {
    /**
     * playEntity carries the rule (playFind) and the fallback url. parser is only used by the
     * jsoup branch and its error log.
     */
    public final MediaPlayEntity playEntity;
    public final RuleParser parser;
    public final ResultCallback callback;

    public PlayUrlCallback(RuleParser parser, Context context, Class clazz, MediaPlayEntity playEntity, ResultCallback callback) {
        super(context, clazz);
        this.parser = parser;
        this.playEntity = playEntity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String msg) {
        // After the parent's handling, a failed request still answers the wrapped callback, with
        // null.
        super.onError(code, msg);
        callback.onSuccess(null);
    }

    @Override
    public void onResponse(String html, int code) {
        MediaPlayEntity pe = null;
        if (playEntity != null && playEntity.playFind != null) {
            MediaFindEntity mfe = playEntity.playFind;
            String playurl = "";
            // A non-empty jsfun selects this branch whatever parse says.
            if (!TextUtils.isEmpty(playEntity.jsfun) || "webjs".equals(mfe.parse)) {
                // Cut the play url out of the page, starting right after the marker
                String key = "";
                // jsfun wins as the marker when set; otherwise the rule's url field is used as the
                // marker text.
                if (!TextUtils.isEmpty(playEntity.jsfun)) {
                    key = playEntity.jsfun;
                } else {
                    key = mfe.url;
                }
                // If the marker is absent, indexOf gives -1 and nothing is cut, so the original url
                // is used below.
                int beginIndex = html.indexOf(key);
                playurl = beginIndex < 0 ? "" : html.substring(beginIndex + key.length());
                // .m3u8 is checked before .mp4, and the cut keeps everything up to the extension.
                // With marker "src='" and page "...src='x/a.m3u8?k=1'..." the tail
                // "x/a.m3u8?k=1'..." becomes "x/a.m3u8". If neither extension appears, the whole
                // rest of the page after the marker is kept.
                if (playurl.indexOf(".m3u8") > -1) {
                    playurl = playurl.substring(0, playurl.indexOf(".m3u8") + 5);
                } else if (playurl.indexOf(".mp4") > -1) {
                    playurl = playurl.substring(0, playurl.indexOf(".mp4") + 4);
                }

                pe = new MediaPlayEntity();
                pe.url = playurl;
                if (TextUtils.isEmpty(playurl)) {
                    pe.url = playEntity.url;
                    // type is set only in this fallback; an extracted url leaves type as the new
                    // entity has it.
                    pe.type = "LOCAL";
                }
            } else if ("jsoup".equals(mfe.parse)) {
                try {
                    Document doc = Jsoup.parse(html);
                    // Elements extends ArrayList<Element>, so the selection is used directly. null
                    // means the selector chain failed inside RuleParser.
                    ArrayList<Element> elements = parser.selectElements(doc, mfe.element);
                    if (elements == null) {
                        Logger.error("TTT", "源【" + parser.source.name + "】规则出错，没有获取到可用列表！");
                        callback.onSuccess(null);
                        return;
                    }
                    // Only the first matched element is read. An empty selection makes get(0)
                    // throw, and the empty catch then leaves pe null, so the callback receives
                    // null.
                    playurl = parser.getUrl(elements.get(0), mfe.url);
                    pe = new MediaPlayEntity();
                    pe.url = playurl;
                    if (TextUtils.isEmpty(playurl)) {
                        pe.url = playEntity.url;
                        pe.type = "LOCAL";
                    }
                } catch (Exception e) {
                }
            } else if ("rhino".equals(mfe.parse)) {
                // Run the rule's script and call the function named by the rule with the page
                org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
                try {
                    // Interpreted mode, since Rhino on Android cannot load the JVM bytecode that
                    // higher optimization levels generate.
                    rhino.setOptimizationLevel(-1);
                    org.mozilla.javascript.Context.ClassShutterSetter shutterSetter = rhino.getClassShutterSetter();
                    if (shutterSetter != null) {
                        // The shutter rejects every class name, so the script cannot reach any
                        // Java class.
                        shutterSetter.setClassShutter(new ClassShutter() {
                            @Override
                            public boolean visibleToScripts(String fullClassName) {
                                return false;
                            }
                        });
                    }
                    // A fresh scope with only the standard JS objects. mfe.element holds the
                    // script source, and mfe.url names the function it must define. That function
                    // is called with the page HTML as its single argument.
                    ScriptableObject scope = rhino.initStandardObjects(null, false);
                    Script script = rhino.compileString(mfe.element, "script", 1, null);
                    if (script != null) {
                        script.exec(rhino, scope);
                    }
                    Object function = scope.get(mfe.url, scope);
                    if (function instanceof Function) {
                        Object[] args = {html};
                        // The return value goes through JS string conversion, so a non-string
                        // result still yields text.
                        playurl = ScriptRuntime.toString(((Function) function).call(rhino, scope, scope, args));
                    } else {
                        playurl = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TTT", String.valueOf(e.getMessage()));
                    playurl = "";
                } finally {
                    // Pairs with the enter above and runs even after a failure, releasing the
                    // Context bound to this thread.
                    org.mozilla.javascript.Context.exit();
                }
                pe = new MediaPlayEntity();
                pe.url = playurl;
                if (TextUtils.isEmpty(playurl)) {
                    pe.url = playEntity.url;
                    pe.type = "LOCAL";
                }
            }

        }
        // pe is still null here when playEntity or playFind is missing, parse matches no branch,
        // or the jsoup branch threw.
        callback.onSuccess(pe);
    }
}
