package unnamed;

import java.io.Serializable;

/** 用户简要信息 */
public final class UserBrief implements Serializable {

	/** 用户id */
	@JsonField(name = "id")
	public long userId;
	/** 用户头像地址 */
	@JsonField(name = "iu")
	public String iconUrl;
	/** 完成的下载任务数 */
	@JsonField(name = "tn")
	public int taskCount;
}
