package com.zenmemex.base_module.model;

import com.google.gson.Gson;

/**
 * Base of the JSON models: toString gives the model's JSON, which Gson reads back.
 */
public class BaseModel {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    @Override
    public String toString() {
        return gson.toJson(this);
    }
}
