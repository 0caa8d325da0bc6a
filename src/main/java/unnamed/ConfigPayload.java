package unnamed;

import java.util.ArrayList;

/** 分类筛选等固定项 */
public final class ConfigPayload {
	/** 顶部模块 */
	@JsonField(name = "tpl")
	public Banner[] topItems;
	/** 最近加载产品列表 */
	@JsonField(name = "rpl")
	public ArrayList<ProductItem> recentItems;
	/** 首页显示分类 */
	@JsonField(name = "psl")
	public Category[] pushSlots;
	/** 论坛抽奖余额. */
	@JsonField(name = "dbb")
	public int bonusBalance;
}
