/*
 * Defines three fields (lat, lng, ts), each pairing a short id, returned by getId, with a
 * lowercase name. A static initializer then fills a private map from each name to its constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum GeoField implements FieldIdEnum
{
    LAT((short)1, "lat"),
    LNG((short)2, "lng"),
    TS((short)3, "ts");

    private final short id;
    private final String fieldName;

    private static final Map<String, GeoField> byName = new HashMap<String, GeoField>();

    @Override
    public final short getId()
    {
        return this.id;
    }

    GeoField(short id, String fieldName)
    {
        this.id = id;
        this.fieldName = fieldName;
    }

    static {
        // This runs after all three constants exist, so every constant is put into the map; a
        // repeated name would keep only the last one.
        for (GeoField field : EnumSet.allOf(GeoField.class))
            byName.put(field.fieldName, field);
    }
}
