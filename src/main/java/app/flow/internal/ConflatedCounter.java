/*
 * Keeps an integer as a shared flow that replays one value and drops the oldest, so the last
 * replayed value is the counter's current value.
 */
package app.flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Integer counter held as the only buffered value, dropping the oldest on overflow.
 */
final class ConflatedCounter extends SharedFlowImpl implements StateFlow {
	public ConflatedCounter(int initialValue) {
		super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
		tryEmit(initialValue);
	}
	
	public final boolean addAndGet(int delta) {
		synchronized (this) {
			// Reading the value and emitting the sum happen under one lock; for example, 5
			// replayed plus delta 3 emits 8, and the boolean returned is tryEmit's result, not 8.
			return tryEmit(((Number) getLastReplayedLocked()).intValue() + delta);
		}
	}
	
	@Override
	public Object getValue() {
		synchronized (this) {
			return getLastReplayedLocked();
		}
	}
}
