// Stand-in for the coroutines library's channel flow: a flow with a context, capacity and overflow.
package e3;

public abstract class e_2 implements app.flow.internal.Fuseable {
  public final G2.g_2 context;
  public final int capacity;
  public final c3.a_2 overflow;

  protected e_2(G2.g_2 context, int capacity, c3.a_2 overflow) {
    this.context = context;
    this.capacity = capacity;
    this.overflow = overflow;
  }

  @Override
  public d3.d_2 fuse(G2.g_2 context, int capacity, c3.a_2 onBufferOverflow) {
    G2.g_2 newContext = context.j(this.context);
    int newCapacity = capacity == -3 ? this.capacity : capacity;
    if (newContext.equals(this.context) && newCapacity == this.capacity && onBufferOverflow == this.overflow) {
      return this;
    }
    return h(newContext, newCapacity, onBufferOverflow);
  }

  protected abstract e_2 h(G2.g_2 context, int capacity, c3.a_2 onBufferOverflow);

  public d3.d_2 i() {
    return null;
  }
}
