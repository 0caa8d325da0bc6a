/*
 * Holds package and app name lists, a noUpdate flag and a list of Attachment effects.
 */
package unnamed;

import java.util.ArrayList;

public class SearchFilter {
    @JsonKey(name = "pnl")
    public String[] packageNameList;

    @JsonKey(name = "anl")
    public String[] appNameList;

    @JsonKey(name = "nu")
    public boolean noUpdate;

    /**
     * 效果附加
     */
    @JsonKey(name = "al")
    public ArrayList<Attachment> attachList;
}
