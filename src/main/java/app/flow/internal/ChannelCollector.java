package app.flow.internal;

public final class ChannelCollector implements d3.e_2 {
  private final c3.t_2 channel;
  
  public ChannelCollector(c3.t_2 channel) {
    this.channel = channel;
  }
  
  @Override
  public Object k(Object value, G2.d_2 continuation) {
    Object result = this.channel.x(value, continuation);
    // Any result but the H2.b_2.c() value is reported as C2.t_2.a.
    return (result == H2.b_2.c() ? result : C2.t_2.a);
  }
}
