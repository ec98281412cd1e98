package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.orhanobut.hawk.GsonConcealCodec;
import com.orhanobut.hawk.Encryption;
import com.orhanobut.hawk.HawkConverter;
import com.orhanobut.hawk.NoEncryption;

/**
 * Puts the store's pieces together: SharedPreferences to keep the text, Gson to write values,
 * Conceal to encrypt them (plain Base64 where Conceal's native library is not there) and the
 * converter to read them back.
 */
public final class StoreBuilder {

    public static final String STORAGE_NAME = "Hawk2";

    public final Context context;
    public final SharedPreferences storage;
    public final GsonConcealCodec parser;
    public final Encryption encryption;
    public final HawkConverter converter;

    public StoreBuilder(Context context) {
        // The application context is used, so the builder holds no Activity.
        this.context = context.getApplicationContext();
        this.storage = this.context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        this.parser = new GsonConcealCodec(new Gson());
        this.converter = new HawkConverter(parser);
        GsonConcealCodec crypto = new GsonConcealCodec(this.context);
        // Conceal is used only if init() succeeds. Otherwise NoEncryption is chosen for everything
        // this builder makes.
        this.encryption = crypto.init() ? crypto : new NoEncryption();
    }
}
