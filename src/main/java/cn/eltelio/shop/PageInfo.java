/*
 * Paging envelope read from JSON, where JsonKey maps each field to the short key shown, holding
 * page totals and LuckyRecord rows.
 */
package cn.eltelio.shop;

import java.util.ArrayList;

import unnamed.JsonKey;
import unnamed.LuckyRecord;

@SuppressWarnings("unused")
public final class PageInfo {
    @JsonKey(name = "tp")
    public         int                  totalPages;
    @JsonKey(name = "cp")
    public         int                  currentPage;
    @JsonKey(name = "rpl")
    public ArrayList<LuckyRecord> items;
}
