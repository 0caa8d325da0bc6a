package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Converts models to JSON and back, under the keys that their fields' annotations name. */
public class JsonConverter {

    private final Gson gson;

    public JsonConverter() {
        this(new JsonBuilder().builder());
    }

    JsonConverter(com.google.gson.GsonBuilder builder) {
        gson = builder.create();
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
