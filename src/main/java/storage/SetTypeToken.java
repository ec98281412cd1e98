/*
 * Gson type token for Set<Object>, so the elements carry no declared class.
 */
package storage;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.HawkConverter;

import java.util.Set;

public final class SetTypeToken extends TypeToken<Set<Object>> {

    public SetTypeToken(HawkConverter converter) {
    }
}
