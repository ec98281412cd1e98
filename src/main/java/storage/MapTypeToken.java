/*
 * Gson type token for Map<Object, Object>, so neither keys nor values carry a declared class.
 */
package storage;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.HawkConverter;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<Object, Object>> {

    public MapTypeToken(HawkConverter converter) {
    }
}
