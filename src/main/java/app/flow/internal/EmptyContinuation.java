/*
 * Provides a single shared continuation with the empty context that drops whatever result it is
 * resumed with; the private constructor keeps instance the only one.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

final class EmptyContinuation implements Continuation {
  public static final EmptyContinuation instance = new EmptyContinuation();
  private static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;
  
  private EmptyContinuation() {
  }
  
  @Override
  public CoroutineContext getContext() {
    return context;
  }
  
  // Results are ignored.
  @Override
  public void resumeWith(Object result) {
  }
}
