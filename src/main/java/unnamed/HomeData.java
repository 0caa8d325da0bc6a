package unnamed;

/** The tasks of the earning home page. */
public class HomeData {

    @JsonKey(name = "ads")
    public TaskItem2[] ads;

    @JsonKey(name = "tkl")
    public TaskItem2[] tasks;
}
