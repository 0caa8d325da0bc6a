package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

/** Builds a {@link JsonConverter}: keys from JsonKey, JsonField or JsonName, else the field name. */
public class JsonBuilder {

    private boolean exposedOnly;

    public JsonBuilder setup() {
        return this;
    }

    public JsonBuilder configure() {
        return this;
    }

    /** Leaves out the fields without {@link JsonExposed}. */
    public JsonBuilder exposedOnly() {
        exposedOnly = true;
        return this;
    }

    public JsonConverter create() {
        return new JsonConverter(builder());
    }

    GsonBuilder builder() {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(new KeyNaming());
        if (exposedOnly) {
            builder.setExclusionStrategies(new ExposedOnly());
        }
        return builder;
    }

    private static final class KeyNaming implements FieldNamingStrategy {
        @Override
        public String translateName(Field f) {
            JsonKey key = f.getAnnotation(JsonKey.class);
            if (key != null) {
                return key.name();
            }
            JsonField field = f.getAnnotation(JsonField.class);
            if (field != null) {
                return field.name();
            }
            JsonName name = f.getAnnotation(JsonName.class);
            return name != null ? name.value() : f.getName();
        }
    }

    private static final class ExposedOnly implements ExclusionStrategy {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(JsonExposed.class) == null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }
}
