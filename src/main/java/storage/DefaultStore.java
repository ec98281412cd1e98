/*
 * Store kept in SharedPreferences. put writes the value as JSON, encrypts it under its key and
 * prefixes the type header, while get splits off the header, decrypts and hands both to the
 * converter. delete, and put with null, remove the key. Both put and get log their failures and
 * return false or null instead of throwing.
 */
package storage;

import android.content.SharedPreferences;
import android.util.Log;

import com.orhanobut.hawk.GsonConcealCodec;
import com.orhanobut.hawk.Encryption;
import com.orhanobut.hawk.HawkConverter;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each value is kept as "rawType#valueType#kind@cipherText": the class names and shape let the
 * converter rebuild the value, the cipher text is the encrypted JSON.
 */
public final class DefaultStore implements Store {

    private static final String TAG = "Store";

    private final SharedPreferences storage;
    private final GsonConcealCodec parser;
    private final Encryption encryption;
    private final HawkConverter converter;

    public DefaultStore(StoreBuilder builder) {
        this.storage = builder.storage;
        this.parser = builder.parser;
        this.encryption = builder.encryption;
        this.converter = builder.converter;
    }

    @Override
    public <T> boolean put(String key, T value) {
        // A null key throws before anything is written.
        Checks.checkNull("Key", key);
        if (value == null) {
            return delete(key);
        }
        try {
            String cipherText = encryption.encrypt(key, parser.toJson(value));
            // commit writes synchronously, and its boolean becomes put's result.
            return storage.edit().putString(key, serialize(cipherText, value)).commit();
        } catch (Exception e) {
            Log.e(TAG, "put " + key + " failed", e);
            return false;
        }
    }

    @Override
    public <T> T get(String key) {
        Checks.checkNull("Key", key);
        String text = storage.getString(key, null);
        // A missing key gives null with no decryption attempted.
        if (text == null) {
            return null;
        }
        try {
            TypeInfo info = deserialize(text);
            return converter.fromString(encryption.decrypt(key, info.cipherText), info);
        } catch (Exception e) {
            Log.e(TAG, "get " + key + " failed", e);
            return null;
        }
    }

    @Override
    public boolean delete(String key) {
        return storage.edit().remove(key).commit();
    }

    /**
     * The class names come from the first element or entry only. A List of Strings gives
     * "java.lang.String##1@…", an empty list gives "##1@…", and a map from Integer to String gives
     * "java.lang.Integer#java.lang.String#2@…". List is tested before Map and Set, and anything
     * else is kind '0' with its own class name.
     */
    private static String serialize(String cipherText, Object value) {
        String rawType = "";
        String valueType = "";
        char kind;
        if (value instanceof List) {
            kind = '1';
            rawType = firstClassName((List) value);
        } else if (value instanceof Map) {
            kind = '2';
            Map map = (Map) value;
            if (!map.isEmpty()) {
                Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
                rawType = className(entry.getKey());
                valueType = className(entry.getValue());
            }
        } else if (value instanceof Set) {
            kind = '3';
            rawType = firstClassName((Set) value);
        } else {
            kind = '0';
            rawType = value.getClass().getName();
        }
        return rawType + "#" + valueType + "#" + kind + "@" + cipherText;
    }

    private static TypeInfo deserialize(String text) throws ClassNotFoundException {
        // Class names contain no '@', so the first '@' ends the header, and any '@' inside the
        // cipher text stays in it.
        int at = text.indexOf('@');
        // The -1 limit keeps empty fields, so "##1" still splits into three entries.
        String[] info = text.substring(0, at).split("#", -1);
        return new TypeInfo(classFor(info[0]), classFor(info[1]), info[2].charAt(0),
                text.substring(at + 1));
    }

    private static String firstClassName(Collection collection) {
        return collection.isEmpty() ? "" : className(collection.iterator().next());
    }

    private static String className(Object value) {
        // A null element or entry part is recorded as an empty name.
        return value == null ? "" : value.getClass().getName();
    }

    private static Class classFor(String name) throws ClassNotFoundException {
        // Empty names become null classes, as for an empty collection or a plain object's missing
        // value type.
        return name.isEmpty() ? null : Class.forName(name);
    }
}
