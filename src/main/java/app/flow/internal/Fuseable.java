package app.flow.internal;

/**
 * A flow that can be fused with another context, buffer capacity and overflow strategy.
 */
public interface Fuseable extends d3.d_2 {
  public abstract d3.d_2 fuse(G2.g_2 context, int capacity, c3.a_2 onBufferOverflow);
  
  public abstract class FuseableDefaults {
    public static d3.d_2 fuse$default(Fuseable fuseable, G2.g_2 context, int capacity, c3.a_2 onBufferOverflow, int mask, Object handler) {
      // A non-null handler marks a super call with defaults, which is refused.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
      } else {
        // Bits 1, 2 and 4 select context, capacity and overflow strategy here; mask 3 defaults the
        // first two.
        if ((mask & 1) != 0) {
          context = G2.h_2.m;
        }
        
        if ((mask & 2) != 0) {
          capacity = -3;
        }
        
        if ((mask & 4) != 0) {
          onBufferOverflow = c3.a_2.SUSPEND;
        }
        
        return fuseable.fuse(context, capacity, onBufferOverflow);
      }
    }
  }
}
