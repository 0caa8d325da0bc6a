/*
 * Serializable upgrade description filled from JSON by its short keys: download URL, version name,
 * title, version code and whether the upgrade is forced. toString returns its JSON form.
 */
package unnamed;

import com.xd.sdk.utils.JsonUtils;

import java.io.Serializable;

/**APP升级信息*/
public final class UpgradeInfo implements Serializable {

	/**下载地址*/
	@JsonField(name="vu")
	public String updateUrl;
	/**版本号*/
	@JsonField(name="vs")
	public String versionName;
	/**版本说明*/
	@JsonField(name="vt")
	public String versionTitle;
	/**版本代码*/
	@JsonField(name="vi")
	public int versionCode;
	/**是否强制升级*/
	@JsonField(name="vf")
	public boolean forceUpdate;

	@Override
	public String toString() {
		return JsonUtils.toJson(this);
	}
}
