/*
 * Declares flows that can be merged with a new context, buffer capacity and overflow policy, plus
 * a static helper that fills in omitted arguments before calling fuse.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

/**
 * A flow that can be fused with another context, buffer capacity and overflow strategy.
 */
public interface Fuseable extends Flow {
  public abstract Flow fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
  
  public abstract class FuseableDefaults {
    /**
     * Mask bits 1, 2 and 4 mark an omitted context, capacity and overflow policy; for example,
     * mask 3 gives the empty context and capacity -3 but keeps the overflow passed in. A non-null
     * handler is refused.
     */
    public static Flow fuse$default(Fuseable fuseable, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
      } else {
        if ((mask & 1) != 0) {
          context = EmptyCoroutineContext.INSTANCE;
        }
        
        if ((mask & 2) != 0) {
          capacity = -3;
        }
        
        if ((mask & 4) != 0) {
          onBufferOverflow = BufferOverflow.SUSPEND;
        }
        
        return fuseable.fuse(context, capacity, onBufferOverflow);
      }
    }
  }
}
