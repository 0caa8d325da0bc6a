package cn.eltelio.app;

/**
 * Told by the lock screen's slide bar which end the handle was released on: 1 left, 2 right.
 */
public interface SlideActionListener {
    void onAction(int action);
}
