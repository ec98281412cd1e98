/*
 * Implements Encryption with plain Base64: encrypt encodes the string's bytes, decrypt decodes
 * them, and the key argument is not used.
 */
package com.orhanobut.hawk;

import android.util.Base64;

public class NoEncryption implements Encryption {

    @Override
    public String decrypt(String key, String cipherText) throws Exception {
        return new String(Base64.decode(cipherText, Base64.DEFAULT));
    }

    @Override
    public String encrypt(String key, String value) throws Exception {
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT);
    }
}
