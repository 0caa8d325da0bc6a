/*
 * Holds the panel for the wheel widget's b interface and adds no methods of its own.
 */
package cn.talrolor.view;

final class WheelChangeListener implements kankan.wheel.widget.b {
    final LuckyCoinPanel panel;

    WheelChangeListener(LuckyCoinPanel panel1) {
        panel = panel1;
    }
}
