package com.bralevio.v2.view.player;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson type of the play headers JSON object.
 */
public class PlayHeadersType extends TypeToken<Map<String, String>> {
    /**
     * The owner is not kept; the type is always Map<String, String>.
     */
    public PlayHeadersType(Object owner) {
    }
}
