/*
 * Pairs a throwable with a coroutine context: cause holds the exception, and every element lookup,
 * fold, key removal and addition is answered by the wrapped context alone.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine context that carries an exception and delegates everything else to the wrapped context.
 */
public final class ExceptionContext implements CoroutineContext {
	private final CoroutineContext context;
	public final Throwable cause;
	
	public ExceptionContext(Throwable t, CoroutineContext ctx) {
		context = ctx;
		cause = t;
	}
	
	/* Delegated methods */
	
	@Override
	public CoroutineContext minusKey(CoroutineContext.Key key) {
		return context.minusKey(key);
	}
	
	@Override
	public Object fold(Object initial, Function2 operation) {
		return context.fold(initial, operation);
	}
	
	@Override
	public CoroutineContext.Element get(CoroutineContext.Key key) {
		return context.get(key);
	}
	
	@Override
	public CoroutineContext plus(CoroutineContext ctx) {
		// The result comes only from the wrapped context, so the cause is not carried into the
		// combined context.
		return context.plus(ctx);
	}
}
