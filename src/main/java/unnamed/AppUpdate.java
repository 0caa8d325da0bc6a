/*
 * Serializable record of one app update, filled from JSON through the short keys in its JsonField
 * annotations.
 */
package unnamed;

import com.xd.sdk.utils.JsonUtils;

import java.io.Serializable;

/** 应用更新 */
public final class AppUpdate implements Serializable {

	/** id */
	@JsonField(name = "id")
	public long appId;
	/** 应用包名 */
	@JsonField(name = "pn")
	public String packageName;
	/** 版本名称 */
	@JsonField(name = "vs")
	public String versionName;
	/** 下载地址 */
	@JsonField(name = "du")
	public String downloadUrl;

	/**
	 * Returns the object's JSON form as produced by JsonUtils.
	 */
	@Override
	public String toString() {
		return JsonUtils.toJson(this);
	}
}
