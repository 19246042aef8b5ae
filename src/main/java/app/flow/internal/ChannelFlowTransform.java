package app.flow.internal;

public final class ChannelFlowTransform extends e3.g_2 {
  public ChannelFlowTransform(d3.d_2 flow, G2.g_2 context, int capacity, c3.a_2 onBufferOverflow) {
    super(flow, context, capacity, onBufferOverflow);
  }
  
  @Override
  protected e3.e_2 h(G2.g_2 context, int capacity, c3.a_2 onBufferOverflow) {
    return new ChannelFlowTransform(p, context, capacity, onBufferOverflow);
  }
  
  @Override
  public d3.d_2 i() {
    return p;
  }
  
  @Override
  protected Object r(d3.e_2 collector, G2.d_2 continuation) {
    Object result = p.a(collector, continuation);
    // Any result other than the H2.b_2.c() value is replaced with C2.t_2.a, so only these two are
    // returned.
    return (result == H2.b_2.c() ? result : C2.t_2.a);
  }
  
  // Applies the defaults for the arguments whose bits are set in the mask.
  public ChannelFlowTransform(d3.d_2 flow, G2.g_2 context, int capacity, c3.a_2 onBufferOverflow, int mask, Q2.g_2 marker) {
    // Example: mask 6 sets bits 2 and 4, giving context G2.h_2.m and capacity -3.
    this(flow,
        (mask & 2) != 0 ? G2.h_2.m : context,
        (mask & 4) != 0 ? -3 : capacity,
        (mask & 8) != 0 ? c3.a_2.SUSPEND : onBufferOverflow);
  }
}
