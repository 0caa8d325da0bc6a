/*
 * Describes a shop product: id, name, price, images, stock and sale counts, an extra attribute, a
 * type, and nine optional text sections. getDetailSections turns the non-empty sections into
 * titled DetailSection blocks.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable {

    @JsonKey(name = "ProductID")
    public long productId;

    @JsonKey(name = "ProductName")
    public String productName;

    @JsonKey(name = "SalePrice")
    public float salePrice;

    @JsonKey(name = "IconImage")
    public String iconImage;

    @JsonKey(name = "ProductImgs")
    public String productImages;

    @JsonKey(name = "Recommend")
    public String recommend;

    @JsonKey(name = "Introduction")
    public String introduction;

    @JsonKey(name = "Delivery")
    public String delivery;

    @JsonKey(name = "Description")
    public String description;

    @JsonKey(name = "UseMethod")
    public String useMethod;

    @JsonKey(name = "Validity")
    public String validity;

    @JsonKey(name = "LotteryIntro")
    public String lotteryIntro;

    @JsonKey(name = "LotterySM")
    public String lotteryRules;

    @JsonKey(name = "Exchange")
    public String exchange;

    /**
     * 库存数量
     */
    @JsonKey(name = "RemainCount")
    public int remainCount;

    /**
     * 兑换/购买次数
     */
    @JsonKey(name = "SaleCount")
    public int saleCount;

    /**
     * 扩展属性
     */
    @JsonKey(name = "ea")
    public String extraAttr;

    /**
     * 商品类型
     */
    @JsonKey(name = "type")
    public int type;

    /**
     * The two arrays run in parallel, so a new section needs its field and its title at the same
     * index; if titles were shorter, the loop would throw ArrayIndexOutOfBoundsException. Null or
     * empty fields are skipped. With only introduction and validity set, the result holds two
     * sections titled 商品介绍 and 商品有效期, in array order. The returned list is never null but may be
     * empty.
     */
    public final ArrayList<DetailSection> getDetailSections() {
        final String[] datas = new String[]{recommend, introduction, delivery, description, useMethod, validity, lotteryIntro, lotteryRules, exchange};
        final String[] titles = new String[]{"推荐理由", "商品介绍", "商品配送", "细节描述", "使用方法", "商品有效期", "抽奖介绍", "抽奖说明", "奖品兑换流程"};
        final ArrayList<DetailSection> items = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            if (!TextUtils.isEmpty(datas[i])) {
                final DetailSection section = new DetailSection();
                section.title = titles[i];
                section.content = datas[i];
                items.add(section);
            }
        }
        return items;
    }
}
