package app.flow.internal;

/**
 * Coroutine context that carries an exception and delegates everything else to the wrapped context.
 */
public final class ExceptionContext implements G2.g_2 {
	/**
	 * The cause is only stored; every context operation goes to the wrapped context and never sees
	 * it.
	 */
	private final G2.g_2 context;
	public final Throwable cause;
	
	public ExceptionContext(Throwable t, G2.g_2 ctx) {
		context = ctx;
		cause = t;
	}
	
	/* Delegated methods */
	
	@Override
	public G2.g_2 w(G2.g_2.c_2 k) {
		return context.w(k);
	}
	
	@Override
	public Object S(Object s, P2.p_2 p) {
		return context.S(s, p);
	}
	
	@Override
	public G2.g_2.b_2 c(G2.g_2.c_2 k) {
		return context.c(k);
	}
	
	@Override
	public G2.g_2 j(G2.g_2 ctx) {
		return context.j(ctx);
	}
}
