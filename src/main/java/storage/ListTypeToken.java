/*
 * Gson type token for List<Object>, so the elements carry no declared class.
 */
package storage;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.HawkConverter;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<Object>> {

    public ListTypeToken(HawkConverter converter) {
    }
}
