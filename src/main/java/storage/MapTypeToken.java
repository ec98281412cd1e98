package storage;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.c_2;

import java.util.Map;

public final class MapTypeToken extends TypeToken<Map<Object, Object>> {

    public MapTypeToken(c_2 converter) {
    }
}
