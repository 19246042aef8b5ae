package app.flow.internal;

public final class NopCollector implements d3.e_2 {
  public static final NopCollector instance = new NopCollector();
  
  private NopCollector() {
  }
  
  @Override
  public Object k(Object value, G2.d_2 continuation) {
    // Every value is discarded and C2.t_2.a returned for all inputs.
    return C2.t_2.a;
  }
}
