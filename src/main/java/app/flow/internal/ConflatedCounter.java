package app.flow.internal;

import d3.G_2;

/**
 * Integer counter held as the only buffered value, dropping the oldest on overflow.
 */
final class ConflatedCounter extends d3.w_2 implements G_2 {
	public ConflatedCounter(int initialValue) {
		super(1, Integer.MAX_VALUE, c3.a_2.DROP_OLDEST);
		f(initialValue);
	}
	
	public final boolean addAndGet(int delta) {
		// Concurrent addAndGet calls run one at a time, so no delta is lost between read and
		// write.
		synchronized (this) {
			return f(((Number) N()).intValue() + delta);
		}
	}
}
