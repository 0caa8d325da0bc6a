// Stand-in for android-wheel: the wheel's scrolling listener under the name the callers use.
package kankan.wheel.widget;

public interface c {
	/** A scroll started. */
	void a();

	/** The wheel stopped. */
	void a(WheelView wheel);
}
