package com.bralevio.v2.utils;

import android.icu.text.Transliterator;

/**
 * Pinyin of a text for sources whose search takes pinyin: each Chinese character becomes its
 * toneless pinyin syllable, joined without spaces ("你好" gives "nihao"); other characters stay.
 */
public class PinyinUtils {

    public static String toPinyin(String text) {
        // Han-Latin gives spaced syllables with tone marks; Latin-ASCII strips the marks. The
        // transliterator is built again on every call.
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text);
        return latin.replace(" ", "");
    }
}
