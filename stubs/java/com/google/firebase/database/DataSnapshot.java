// Stand-in for Firebase Realtime Database (not served here): one node of the tree as read, mapped with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class DataSnapshot {

    private final String key;
    private final JsonElement json;

    DataSnapshot(String key, JsonElement json) {
        this.key = key;
        this.json = json;
    }

    public <T> T getValue(Class<T> c) {
        return exists() ? new Gson().fromJson(json, c) : null;
    }

    public Object getValue() {
        return exists() ? toValue(json) : null;
    }

    // As Firebase gives it: whole numbers as Long, other numbers as Double, at any depth.
    private static Object toValue(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (String k : e.getAsJsonObject().keySet()) {
                map.put(k, toValue(e.getAsJsonObject().get(k)));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == (long) d ? (Object) e.getAsLong() : d;
        }
        return new Gson().fromJson(e, Object.class);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (exists() && json.isJsonObject()) {
            JsonObject o = json.getAsJsonObject();
            // TreeSet orders keys as plain strings, so "10" comes before "2"; Firebase puts
            // integer-like keys first, in numeric order.
            for (String k : new TreeSet<>(o.keySet())) {
                children.add(new DataSnapshot(k, o.get(k)));
            }
        }
        return children;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return json != null && !json.isJsonNull();
    }
}
