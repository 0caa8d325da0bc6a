/*
 * Declares a callback with one method that takes no arguments and returns nothing.
 */
package cn.talrolor.view;

public interface ViewCallback {
    void onCallback();
}
