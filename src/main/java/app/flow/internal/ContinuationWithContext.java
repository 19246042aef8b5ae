package app.flow.internal;

/**
 * Forwards results to the wrapped continuation but reports its own context instead of the wrapped
 * one's.
 */
final class ContinuationWithContext implements G2.d_2, I2.e_2 {
	private final G2.d_2 continuation;
	private final G2.g_2 context;
	
	public ContinuationWithContext(G2.d_2 c, G2.g_2 context) {
		this.continuation = c;
		this.context = context;
	}

	@Override
	public G2.g_2 d() {
		return this.context;
	}
	
	@Override
	public I2.e_2 h() {
		G2.d_2 delegate = this.continuation;
		return delegate instanceof I2.e_2 ? (I2.e_2)delegate : null;
	}
	  
	@Override
	public void u(Object result) {
		this.continuation.u(result);
	}
}
