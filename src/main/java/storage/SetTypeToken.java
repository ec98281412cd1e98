package storage;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.c_2;

import java.util.Set;

public final class SetTypeToken extends TypeToken<Set<Object>> {

    public SetTypeToken(c_2 converter) {
    }
}
