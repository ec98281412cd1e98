package callback;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the backend's answer envelope {"code":200,"msg":"","data":...,"hasMore":bool}: an object
 * (or plain value) in data reaches onSuccess, an array reaches onListSuccess with hasMore, any other
 * code or a failed request reaches onError. Codes 888/889/900 are also handed to the screen
 * (onCommand) when the context is one of the app's activities.
 */
public class ResultCallback<T> extends Callback<String> {

    public static final int CODE_OK = 200;
    /**
     * These local codes are negative. -1 means no HTTP status was recorded, and -2 means the body
     * was not the expected envelope or data failed to parse.
     */
    public static final int CODE_FAILED = -1;
    public static final int CODE_BAD_ANSWER = -2;

    public final Context context;
    public final Class<T> clazz;
    /**
     * Set in validateReponse. It stays 0 when the request fails before any response, so onError
     * then reports CODE_FAILED.
     */
    public int httpCode;

    public ResultCallback(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    /**
     * data is null when the envelope has no data or data is JSON null.
     */
    public void onSuccess(T data) {
    }

    public void onListSuccess(List<T> data, boolean hasMore) {
    }

    public void onError(int code, String msg) {
        Logger.error("ResultCallback", code + " " + msg);
    }

    @Override
    public void onBefore(Request request, int id) {
        if (context instanceof ActivityCallback) {
            ((ActivityCallback) context).onSetup();
        }
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // Recorded before validation, so a failure after a response reports its HTTP status rather
        // than -1.
        httpCode = response.code();
        return super.validateReponse(response, id);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onError(httpCode > 0 ? httpCode : CODE_FAILED, e == null ? "" : e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        JsonObject envelope;
        try {
            // Text that is not JSON, or JSON whose top level is an array or primitive, throws here
            // and ends as CODE_BAD_ANSWER.
            envelope = JsonParser.parseString(response).getAsJsonObject();
        } catch (Exception e) {
            onError(CODE_BAD_ANSWER, e.getMessage());
            return;
        }
        // A missing code counts as a bad answer.
        int code = envelope.has("code") ? envelope.get("code").getAsInt() : CODE_BAD_ANSWER;
        // A missing or JSON-null msg becomes an empty string.
        String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
        if (code != CODE_OK) {
            // Command codes reach the screen first, and onError still runs for them afterwards.
            if ((code == 888 || code == 889 || code == 900) && context instanceof ActivityCallback) {
                ((ActivityCallback) context).onCommand(code);
            }
            onError(code, msg);
            return;
        }
        JsonElement data = envelope.get("data");
        Gson gson = new Gson();
        List<T> list = null;
        T single = null;
        try {
            if (data != null && data.isJsonArray()) {
                list = new ArrayList<>();
                for (JsonElement item : data.getAsJsonArray()) {
                    // Every item is parsed into clazz. One bad item fails the whole list with
                    // CODE_BAD_ANSWER and no partial list is delivered.
                    list.add(gson.fromJson(item, clazz));
                }
            } else if (data != null && !data.isJsonNull()) {
                single = gson.fromJson(data, clazz);
            }
        } catch (Exception e) {
            onError(CODE_BAD_ANSWER, e.getMessage());
            return;
        }
        // An empty array still goes to onListSuccess, and a missing hasMore counts as false.
        if (list != null) {
            onListSuccess(list, envelope.has("hasMore") && envelope.get("hasMore").getAsBoolean());
        } else {
            onSuccess(single);
        }
    }

    /**
     * Marks an activity of the app (the screens that take server commands).
     */
    public interface ActivityMarker {
    }

    /**
     * A screen told before its request starts (onSetup) and given server command codes (onCommand).
     */
    public interface ActivityCallback {
        void onSetup();

        void onCommand(int code);
    }
}
