// Stand-in for ShareSDK: a sharing platform; share() reports to its listener on the app's main looper, no network.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;
	static final int ACTION_SHARE = 1;

	private final String name;
	private PlatformActionListener listener;

	protected Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Ends as done with the shared fields as the result.
	 */
	public void share(ShareParams params) {
		if (listener != null) {
			ShareSDK.handler().post(new ShareResultRunnable(this, listener, new HashMap<String, Object>(params.fields)));
		}
	}

	public static class ShareParams {
		final HashMap<String, Object> fields = new HashMap<String, Object>();

		public void setText(String text) {
			fields.put("text", text);
		}

		public void setTitle(String title) {
			fields.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			fields.put("titleUrl", titleUrl);
		}

		public void setUrl(String url) {
			fields.put("url", url);
		}

		public void setImageUrl(String imageUrl) {
			fields.put("imageUrl", imageUrl);
		}

		public void setSite(String site) {
			fields.put("site", site);
		}

		public void setSiteUrl(String siteUrl) {
			fields.put("siteUrl", siteUrl);
		}

		public void setShareType(int shareType) {
			fields.put("shareType", shareType);
		}
	}
}
