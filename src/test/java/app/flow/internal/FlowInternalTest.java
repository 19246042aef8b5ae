/*
 * Calls the internal flow helpers directly instead of running coroutines, using hand-made
 * continuations and proxy channels. Each test can then assert the exact value an emit or collect
 * returns: Unit when the call completes, the suspension marker when it suspends. Frame records
 * what it is resumed with and also acts as a stack frame. channel() turns a plain function into a
 * send channel.
 */
package app.flow.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.ThreadContextElementKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class FlowInternalTest {
  /**
   * The marker a call returns in place of a result when it suspends; the asserts compare it by
   * identity.
   */
  private static final Object SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
  private static final CoroutineContext EMPTY = EmptyCoroutineContext.INSTANCE;
  /**
   * Any recognizable context would do; an ExceptionContext over the empty context lets identity
   * checks tell it apart from EMPTY.
   */
  private static final CoroutineContext CONTEXT = new ExceptionContext(new RuntimeException("context"), EMPTY);

  /** A continuation that keeps what it is resumed with; it is also a stack frame. */
  private static final class Frame implements Continuation, CoroutineStackFrame {
    final List<Object> results = new ArrayList<>();

    @Override
    public CoroutineContext getContext() {
      return EMPTY;
    }

    @Override
    public void resumeWith(Object result) {
      results.add(result);
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
      return null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
      return null;
    }
  }

  /** A channel whose send is the given function. */
  private static SendChannel channel(BiFunction<Object, Object, Object> send) {
    // Every method called on the proxy runs send with its first two arguments and returns its
    // result, so the proxy only serves two-argument calls such as send(value, continuation).
    return (SendChannel) Proxy.newProxyInstance(SendChannel.class.getClassLoader(), new Class<?>[] {SendChannel.class},
        (proxy, method, args) -> send.apply(args[0], args[1]));
  }

  @Test
  public void abortPassesForItsOwnerOnlyAndHasNoStackTrace() {
    FlowCollector owner = NopCollector.instance;
    AbortFlowException abort = new AbortFlowException(owner);
    // The owner passes without a throw; any other collector makes checkOwnership rethrow the very
    // same exception.
    AbortFlowKt.checkOwnership(abort, owner);
    FlowCollector other = new ChannelCollector(channel((value, cont) -> value));
    assertSame(abort, assertThrows(AbortFlowException.class, () -> AbortFlowKt.checkOwnership(abort, other)));
    assertEquals(0, abort.getStackTrace().length);
  }

  @Test
  public void collectorsDiscardOrSendAndAnswerUnitOrSuspended() {
    assertSame(Unit.INSTANCE, NopCollector.instance.emit("x", EmptyContinuation.instance));

    List<Object> sent = new ArrayList<>();
    // A send that does not suspend: its answer "sent" is not passed on, because emit turns it into
    // Unit.
    ChannelCollector collector = new ChannelCollector(channel((value, cont) -> sent.add(value) ? "sent" : null));
    assertSame(Unit.INSTANCE, collector.emit("a", EmptyContinuation.instance));
    assertEquals(List.of("a"), sent);
    // When send suspends, emit hands the marker back unchanged.
    assertSame(SUSPENDED, new ChannelCollector(channel((value, cont) -> SUSPENDED)).emit("b", EmptyContinuation.instance));
  }

  @Test
  public void transformCollectsUpstreamAndFusesWithDefaults() {
    List<Object> seen = new ArrayList<>();
    // Upstream emits 1 and then 2 on one continuation and returns "done", which collect replaces
    // with Unit.
    Flow upstream = (collector, cont) -> {
      collector.emit(1, cont);
      collector.emit(2, cont);
      return "done";
    };
    ChannelFlowTransform transform = new ChannelFlowTransform(upstream, CONTEXT, -3, BufferOverflow.DROP_OLDEST);
    assertSame(Unit.INSTANCE, transform.collect((value, cont) -> seen.add(value), EmptyContinuation.instance));
    assertEquals(List.of(1, 2), seen);
    assertSame(upstream, transform.dropChannelOperators());
    Flow suspending = (collector, cont) -> SUSPENDED;
    // An upstream that suspends makes collect return the marker.
    assertSame(SUSPENDED, new ChannelFlowTransform(suspending, EMPTY, -3, BufferOverflow.SUSPEND)
        .collect(NopCollector.instance, EmptyContinuation.instance));

    // With these arguments fuse returns the very same transform.
    assertSame(transform, Fuseable.FuseableDefaults.fuse$default(transform, null, 0, null, 7, null));
    // Fusing with capacity 5 and DROP_LATEST builds a new transform that keeps the upstream and
    // the context but takes the new settings.
    ChannelFlowTransform fused = (ChannelFlowTransform) Fuseable.FuseableDefaults
        .fuse$default(transform, null, 5, BufferOverflow.DROP_LATEST, 1, null);
    assertSame(upstream, fused.dropChannelOperators());
    assertSame(CONTEXT, fused.context);
    assertEquals(5, fused.capacity);
    assertEquals(BufferOverflow.DROP_LATEST, fused.onBufferOverflow);

    // As the asserts below show, the synthetic default constructor takes EMPTY, -3 and SUSPEND
    // here in place of the context, capacity and overflow that were passed.
    ChannelFlowTransform defaults = new ChannelFlowTransform(upstream, CONTEXT, 5, BufferOverflow.DROP_OLDEST, 14, null);
    assertSame(EMPTY, defaults.context);
    assertEquals(-3, defaults.capacity);
    assertEquals(BufferOverflow.SUSPEND, defaults.onBufferOverflow);
  }

  @Test
  public void safeFlowEmitsInsideTheGivenContext() {
    ChannelCollector channel = new ChannelCollector(channel((value, cont) -> value));
    // A ChannelCollector or a NopCollector is returned as it is, not wrapped.
    assertSame(channel, SafeFlowKt.safeFlow(channel, CONTEXT));
    assertSame(NopCollector.instance, SafeFlowKt.safeFlow(NopCollector.instance, CONTEXT));

    ThreadLocal<String> local = new ThreadLocal<>();
    // While this element is in the context, the ThreadLocal reads "inside"; outside it, the
    // ThreadLocal keeps its own value, here null.
    CoroutineContext inside = ThreadContextElementKt.asContextElement(local, "inside");
    List<Object> seen = new ArrayList<>();
    Frame caller = new Frame();
    FlowCollector safe = SafeFlowKt.safeFlow((value, cont) -> {
      seen.add(value);
      seen.add(cont.getContext());
      seen.add(local.get());
      return value;
    }, inside);
    // The downstream result comes back, and the downstream saw the given context and the
    // thread-local value; afterwards the thread-local is null again.
    assertEquals("v", safe.emit("v", caller));
    assertEquals(List.of("v", inside, "inside"), seen);
    assertNull(local.get());

    FlowCollector failing = SafeFlowKt.safeFlow((value, cont) -> {
      throw new IllegalArgumentException("boom");
    }, inside);
    // A throw from downstream propagates, and the thread-local is still restored.
    assertThrows(IllegalArgumentException.class, () -> failing.emit("v", caller));
    assertNull(local.get());

    // A suspending downstream returns the marker and also leaves the thread-local restored.
    assertSame(SUSPENDED, SafeFlowKt.safeFlow((value, cont) -> SUSPENDED, inside).emit("v", caller));
    assertNull(local.get());
  }

  @Test
  public void exceptionContextKeepsCauseAndDelegates() {
    RuntimeException cause = new RuntimeException("cause");
    ExceptionContext context = new ExceptionContext(cause, EMPTY);
    CoroutineContext.Key key = new CoroutineContext.Key() { };
    assertSame(cause, context.cause);
    // minusKey hands back the wrapped context, and fold sees no elements, so it returns the
    // initial value. get finds nothing, and adding CONTEXT gives CONTEXT itself.
    assertSame(EMPTY, context.minusKey(key));
    assertEquals("start", context.fold("start", (acc, e) -> e));
    assertNull(context.get(key));
    assertSame(CONTEXT, context.plus(CONTEXT));
  }

  @Test
  public void conflatedCounterAddsWithoutLosingConcurrentCalls() throws InterruptedException {
    ConflatedCounter counter = new ConflatedCounter(5);
    assertEquals(5, counter.getValue());
    counter.addAndGet(3);
    assertEquals(8, counter.getValue());

    List<Thread> threads = new ArrayList<>();
    // Four threads each add 1 two thousand times: 8 + 4 × 2000 = 8008, so any lost update would
    // leave the total lower.
    for (int t = 0; t < 4; t++) {
      Thread thread = new Thread(() -> {
        for (int i = 0; i < 2000; i++) {
          counter.addAndGet(1);
        }
      });
      threads.add(thread);
      thread.start();
    }
    for (Thread thread : threads) {
      thread.join();
    }
    assertEquals(8008, counter.getValue());
  }

  @Test
  public void continuationsReportTheirContextAndPassResultsOn() {
    Frame caller = new Frame();
    // The continuation reports the context passed here, not the caller's EMPTY, and it resumes the
    // caller with the result.
    ContinuationWithContext continuation = new ContinuationWithContext(caller, CONTEXT);
    assertSame(CONTEXT, continuation.getContext());
    // Frame comes back as the caller frame; with EmptyContinuation as the caller the answer is
    // null.
    assertSame(caller, continuation.getCallerFrame());
    continuation.resumeWith("result");
    assertEquals(List.of("result"), caller.results);
    assertNull(new ContinuationWithContext(EmptyContinuation.instance, CONTEXT).getCallerFrame());

    assertSame(EMPTY, EmptyContinuation.instance.getContext());
  }
}
