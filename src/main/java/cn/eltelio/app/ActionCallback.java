/*
 * Three callbacks that a caller implements, one for each choice: confirm, cancel or retry.
 */
package cn.eltelio.app;

public interface ActionCallback {
    void onConfirm();

    void onCancel();

    void onRetry();

}
