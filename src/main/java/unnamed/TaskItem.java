/*
 * Holds one task with its id, package names, name, icon, flag, participant count and expiry;
 * toString returns its JsonUtils form.
 */
package unnamed;

import com.xd.sdk.utils.JsonUtils;

import kf156.application.MyApplication;

public final class TaskItem {

	@JsonKey(name = "id")
	public long id;

	/**
	 * 软件包名列表
	 */
	@JsonKey(name = "pn")
	public String[] packageNames;

	/**
	 * 任务名称
	 */
	@JsonKey(name = "tn")
	public String taskName;

	/**
	 * 缩略图
	 */
	@JsonKey(name = "iu")
	public String iconUrl;

	/**
	 * 任务标记
	 */
	@JsonKey(name = "f")
	public boolean flag;

	/**
	 * 参与人数
	 */
	@JsonKey(name = "cm")
	public int count;

	/**
	 * position carries no JsonKey tag.
	 */
	public int position;

	/**
	 * As in MediaItem, the default is copied from MyApplication.tools.defaultExpireTime when an
	 * instance is constructed.
	 */
	@JsonKey(name = "et")
	public int expireTime = MyApplication.tools.defaultExpireTime;

	@Override
	public final String toString() {
		return JsonUtils.toJson(this);
	}
}
