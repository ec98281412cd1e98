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
public class GsonConcealCodec implements Encryption {

    /**
     * Holds a Gson or a Crypto depending on the constructor; fromJson and toJson need the Gson one,
     * decrypt, encrypt and init the Crypto one, otherwise the cast fails.
     */
    public final Object engine;

    public GsonConcealCodec(Gson gson) {
        this.engine = gson;
    }

    public GsonConcealCodec(Context context) {
        // The keys live in shared preferences; clearing app data loses them and earlier cipher
        // text can no longer be decrypted.
        SharedPrefsBackedKeyChain keyChain = new SharedPrefsBackedKeyChain(context,
                CryptoConfig.KEY_256);
        this.engine = AndroidConceal.get().createDefaultCrypto(keyChain);
    }

    @Override
    public String decrypt(String key, String cipherText) throws Exception {
        // Decryption needs the same key string that encrypt used.
        Entity entity = Entity.create(key);
        // NO_WRAP on both sides, so cipher text is a single line of Base64.
        byte[] bytes = Base64.decode(cipherText, Base64.NO_WRAP);
        byte[] decrypted = ((Crypto) engine).decrypt(bytes, entity);
        // Bytes are read with the platform charset, matching getBytes() in encrypt.
        return new String(decrypted);
    }

    @Override
    public String encrypt(String key, String value) throws Exception {
        Entity entity = Entity.create(key);
        byte[] encrypted = ((Crypto) engine).encrypt(value.getBytes(), entity);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public <T> T fromJson(String content, Type type) throws JsonSyntaxException {
        // Null or empty content gives null without parsing.
        if (TextUtils.isEmpty(content)) return null;
        return ((Gson) engine).fromJson(content, type);
    }

    public boolean init() {
        // Needs the Crypto engine; false means encrypt and decrypt cannot be used.
        return ((Crypto) engine).isAvailable();
    }

    public String toJson(Object body) {
        // Needs the Gson engine, like fromJson.
        return ((Gson) engine).toJson(body);
    }

}
