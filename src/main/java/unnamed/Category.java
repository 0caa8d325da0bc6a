package unnamed;

/** A lucky-draw product category. */
public class Category {

    @JsonKey(name = "id")
    public long id;

    @JsonKey(name = "tn")
    public String name;
}
