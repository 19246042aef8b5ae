/*
 * Wraps a continuation so that code resumed through it sees a different coroutine context:
 * getContext reports the supplied context, while resumeWith goes straight to the wrapped
 * continuation.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

final class ContinuationWithContext implements Continuation, CoroutineStackFrame {
	private final Continuation continuation;
	private final CoroutineContext context;
	
	public ContinuationWithContext(Continuation c, CoroutineContext context) {
		this.continuation = c;
		this.context = context;
	}

	@Override
	public CoroutineContext getContext() {
		return this.context;
	}
	
	@Override
	public CoroutineStackFrame getCallerFrame() {
		// Only a wrapped continuation that is itself a stack frame is linked as the caller;
		// otherwise the chain ends here with null.
		return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame) continuation : null;
	}
	
	@Override
	public StackTraceElement getStackTraceElement() {
		return null;
	}
	  
	@Override
	public void resumeWith(Object result) {
		this.continuation.resumeWith(result);
	}
}
