/*
 * Rebuilds stored values from content by TypeInfo kind: '0' parses one object of rawType, '1' a
 * list, '2' a map and '3' a set, all through the Gson side of GsonConcealCodec. Collections are
 * first parsed with a generic type token, then each element is written back to JSON and parsed
 * again as rawType, or valueType for map values. Unknown kinds return null.
 */
package com.orhanobut.hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import storage.ListTypeToken;
import storage.MapTypeToken;
import storage.SetTypeToken;
import storage.TypeInfo;
import storage.Converter;

/**
 * Converts serialized content back into values of the requested type.
 */

public final class HawkConverter implements Converter {

    public final GsonConcealCodec parser;

    public HawkConverter(GsonConcealCodec parser) {
        // The parser must hold a Gson, since only fromJson and toJson are called on it.
        Objects.requireNonNull(parser, "Parser should not be null");
        this.parser = parser;
    }

    public <T> T fromString(String content, TypeInfo type) throws Exception {
        Class<T> clazz = type.rawType;
        Class<T> clazz2 = type.valueType;
        switch (type.kind) {
            case '0':
                return parser.fromJson(content, clazz);
            case '1':
                // Without an element class an empty list is returned and content is not read.
                if (clazz == null) {
                    return (T) new ArrayList<>();
                }
                //noinspection unchecked
                List<T> list = parser.fromJson(content, new ListTypeToken(this).getType());
                // Empty content makes fromJson return null, so this kind needs non-empty content;
                // elements are replaced in place in the parsed list.
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    T item = list.get(i);
                    list.set(i, parser.fromJson(parser.toJson(item), clazz));
                }
                return (T) list;
            case '2':
                Map<T, T> map = new HashMap<>();

                // Both key and value classes are required; otherwise the map stays empty.
                if (clazz == null || clazz2 == null) {
                    return (T) map;
                }

                //noinspection unchecked
                Map<T, T> resolvingMap =
                        parser.fromJson(content, new MapTypeToken(this).getType());
                for (Map.Entry<T, T> entry : resolvingMap.entrySet()) {
                    T key = parser.fromJson(parser.toJson(entry.getKey()), clazz);
                    T value = parser.fromJson(parser.toJson(entry.getValue()), clazz2);
                    // Keys that parse to equal values overwrite earlier entries, so the result can
                    // be smaller than the stored map.
                    map.put(key, value);
                }

                return (T) map;
            case '3':
                Set<T> set = new HashSet<>();

                if (clazz == null) {
                    return (T) set;
                }

                //noinspection unchecked
                Set<T> resolvingSet =
                        parser.fromJson(content, new SetTypeToken(this).getType());
                for (T item : resolvingSet) {
                    T key = parser.fromJson(parser.toJson(item), clazz);
                    // Items equal after conversion collapse into one.
                    set.add(key);
                }

                return (T) set;
            default:
                return null;
        }
    }
}
