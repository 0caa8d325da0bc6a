package cn.talrolor.view;

/**
 * A web page bridge whose script opens the article share dialog.
 */
interface WebShareBridge {
	void showShare(String title, String content, String imgUrl, String url, String aid);
}
