package com.orhanobut.hawk;

import android.util.Base64;

/**
 * Base64 only; the key is ignored and DEFAULT output wraps lines.
 */
public class d_2 implements b {

    @Override
    public String a(String key, String cipherText) throws Exception {
        return new String(Base64.decode(cipherText, Base64.DEFAULT));
    }

    @Override
    public String b(String key, String value) throws Exception {
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }
}
