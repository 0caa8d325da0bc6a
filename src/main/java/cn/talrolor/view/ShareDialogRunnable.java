package cn.talrolor.view;

/**
 * Calls a bridge's showShare again on the UI thread, where the dialog may be built.
 */
final class ShareDialogRunnable implements Runnable {
	final WebShareBridge bridge;
	private final String title;
	private final String content;
	private final String imgUrl;
	private final String url;
	private final String aid;

	ShareDialogRunnable(WebShareBridge bridge, String title, String content, String imgUrl,
			String url, String aid) {
		this.bridge = bridge;
		this.title = title;
		this.content = content;
		this.imgUrl = imgUrl;
		this.url = url;
		this.aid = aid;
	}

	@Override
	public final void run() {
		bridge.showShare(title, content, imgUrl, url, aid);
	}
}
