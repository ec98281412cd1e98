package com.orhanobut.hawk;

/**
 * Generic interface for to support custom encryption types.
 */

public interface Encryption {

    /**
     * Reverses encrypt for the same key string; implementations may ignore the key.
     */
    String decrypt(String key, String cipherText) throws Exception;

    /**
     * The result must come back as value through decrypt with the same key.
     */
    String encrypt(String key, String value) throws Exception;
}
