package com.orhanobut.hawk;

/**
 * Generic interface for to support custom encryption types.
 */

public interface b {

    /**
     * Reverses b for the same key string; implementations may ignore the key.
     */
    String a(String key, String cipherText) throws Exception;

    String b(String key, String value) throws Exception;
}
