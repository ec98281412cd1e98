package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.orhanobut.hawk.a_2;
import com.orhanobut.hawk.b;
import com.orhanobut.hawk.c_2;
import com.orhanobut.hawk.d_2;

/**
 * Puts the store's pieces together: SharedPreferences to keep the text, Gson to write values,
 * Conceal to encrypt them (plain Base64 where Conceal's native library is not there) and the
 * converter to read them back.
 */
public final class StoreBuilder {

    public static final String STORAGE_NAME = "Hawk2";

    public final Context context;
    public final SharedPreferences storage;
    public final a_2 parser;
    public final b encryption;
    public final c_2 converter;

    public StoreBuilder(Context context) {
        this.context = context.getApplicationContext();
        this.storage = this.context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        this.parser = new a_2(new Gson());
        this.converter = new c_2(parser);
        a_2 crypto = new a_2(this.context);
        this.encryption = crypto.d() ? crypto : new d_2();
    }
}
