// Stand-in for android-wheel: the wheel's changing listener under the name the callers use (they implement no method of it).
package kankan.wheel.widget;

public interface b {
}
