package storage;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.c_2;

import java.util.List;

public final class ListTypeToken extends TypeToken<List<Object>> {

    public ListTypeToken(c_2 converter) {
    }
}
