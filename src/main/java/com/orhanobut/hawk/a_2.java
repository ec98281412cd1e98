package com.orhanobut.hawk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * Default Parser for Hawk. Internally Gson and Crypto parses the data.
 */
public class a_2 implements b {

    /**
     * Holds a Gson or a Crypto depending on the constructor; c and e need the Gson one, a, b and d
     * the Crypto one, otherwise the cast fails.
     */
    public final Object a;

    public a_2(Gson gson) {
        this.a = gson;
    }

    public a_2(Context context) {
        SharedPrefsBackedKeyChain keyChain = new SharedPrefsBackedKeyChain(context,
                CryptoConfig.KEY_256);
        this.a = AndroidConceal.get().createDefaultCrypto(keyChain);
    }

    @Override
    public String a(String key, String cipherText) throws Exception {
        // Decryption needs the same key string that b used to encrypt.
        Entity entity = Entity.create(key);
        byte[] bytes = Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] decrypted = ((Crypto) a).decrypt(bytes, entity);
        return new String(decrypted);
    }

    @Override
    public String b(String key, String value) throws Exception {
        Entity entity = Entity.create(key);
        byte[] encrypted = ((Crypto) a).encrypt(value.getBytes(), entity);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public <T> T c(String content, Type type) throws JsonSyntaxException {
        // Null or empty content gives null without parsing.
        if (TextUtils.isEmpty(content)) return null;
        return ((Gson) a).fromJson(content, type);
    }

    public boolean d() {
        return ((Crypto) a).isAvailable();
    }

    public String e(Object body) {
        return ((Gson) a).toJson(body);
    }

}
