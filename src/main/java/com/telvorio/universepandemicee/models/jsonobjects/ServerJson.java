/*
 * Wraps an encoded JSON token and turns it into an ObjectMap, decoding it with GameUtils and
 * parsing it with LibGDX Json.
 */
package com.telvorio.universepandemicee.models.jsonobjects;

import app.util.GameUtils;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;

public class ServerJson {
    private String jsonEncoded;

    public ServerJson(String jsonEncoded) {
        this.jsonEncoded = jsonEncoded;
    }

    /**
     * Any decode or parse exception is logged and null is returned, so callers must check for
     * null.
     */
    public ObjectMap<String,Object> convertJsonToValues() {
        final Json json = new Json();
        ObjectMap<String, Object> values = null;
        try {
            values = json.fromJson(ObjectMap.class, GameUtils.getInstance().decodeToken(jsonEncoded));
        } catch (Exception e) {
            GameUtils.log("Unable to get ObjectMap of Json. " + e.getMessage());
        }
        return values;
    }

    public ServerJson() {

    }

    public String getJsonEncoded() {
        return jsonEncoded;
    }
}
