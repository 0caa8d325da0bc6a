package unnamed;

/** A picture of the lucky-draw home banner. */
public class Banner {

    @JsonKey(name = "iu")
    public String imageUrl;
}
