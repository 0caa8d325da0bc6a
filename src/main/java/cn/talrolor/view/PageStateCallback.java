package cn.talrolor.view;

/**
 * Run by ZQBWebView after each finished page load.
 */
public interface PageStateCallback {
    void execute();
}
