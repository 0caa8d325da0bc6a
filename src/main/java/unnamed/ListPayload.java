/*
 * JSON model that maps the key "tp" to type and "bul" to a list of ProductItem.
 */
package unnamed;

import java.util.ArrayList;

public final class ListPayload {
    @JsonName(value = "tp")
    public int type;
    @JsonName(value = "bul")
    public ArrayList<ProductItem> list;
}
