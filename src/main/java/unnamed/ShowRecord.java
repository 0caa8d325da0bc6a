package unnamed;

import java.io.Serializable;

/** A winner's post showing his prize. */
public class ShowRecord implements Serializable {

    @JsonKey(name = "tn")
    public String title;

    @JsonKey(name = "ct")
    public String content;

    @JsonKey(name = "tm")
    public String time;

    /** Picture URLs, comma separated. */
    @JsonKey(name = "imgs")
    public String images;

    @JsonKey(name = "p")
    public ProductItem product;
}
