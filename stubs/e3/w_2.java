// Stand-in for the coroutines library's collector that emits downstream inside a given context.
package e3;

import app.flow.internal.SafeFlowKt;

public final class w_2 implements d3.e_2 {
  private final d3.e_2 downstream;
  private final G2.g_2 context;

  public w_2(d3.e_2 downstream, G2.g_2 context) {
    this.downstream = downstream;
    this.context = context;
  }

  @Override
  public Object k(Object value, G2.d_2 continuation) {
    P2.p_2 emit = (v, c) -> downstream.k(v, (G2.d_2) c);
    return SafeFlowKt.withContextUndispatched$default(context, value, null, emit, continuation, 4, null);
  }
}
