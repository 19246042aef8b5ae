// Stand-in for the coroutines library's flow operator: a channel flow over an upstream flow.
package e3;

public abstract class g_2 extends e_2 {
  protected final d3.d_2 p;

  protected g_2(d3.d_2 flow, G2.g_2 context, int capacity, c3.a_2 overflow) {
    super(context, capacity, overflow);
    this.p = flow;
  }

  protected abstract Object r(d3.e_2 collector, G2.d_2 continuation);

  @Override
  public Object a(d3.e_2 collector, G2.d_2 continuation) {
    return r(collector, continuation);
  }
}
