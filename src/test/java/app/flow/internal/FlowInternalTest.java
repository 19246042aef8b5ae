package app.flow.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FlowInternalTest {
  private static final Object SUSPENDED = H2.b_2.c();
  private static final G2.g_2 CONTEXT = new ExceptionContext(new RuntimeException("context"), G2.h_2.m);

  /** A continuation that keeps what it is resumed with; it is also a stack frame. */
  private static final class Frame implements G2.d_2, I2.e_2 {
    final List<Object> results = new ArrayList<>();

    @Override
    public G2.g_2 d() {
      return G2.h_2.m;
    }

    @Override
    public void u(Object result) {
      results.add(result);
    }

    @Override
    public I2.e_2 h() {
      return null;
    }
  }

  @Test
  public void abortPassesForItsOwnerOnlyAndHasNoStackTrace() {
    d3.e_2 owner = NopCollector.instance;
    AbortFlowException abort = new AbortFlowException(owner);
    AbortFlowKt.checkOwnership(abort, owner);
    d3.e_2 other = new ChannelCollector((value, cont) -> value);
    assertSame(abort, assertThrows(AbortFlowException.class, () -> AbortFlowKt.checkOwnership(abort, other)));
    assertEquals(0, abort.getStackTrace().length);
  }

  @Test
  public void collectorsDiscardOrSendAndAnswerUnitOrSuspended() {
    assertSame(C2.t_2.a, NopCollector.instance.k("x", EmptyContinuation.instance));

    List<Object> sent = new ArrayList<>();
    ChannelCollector collector = new ChannelCollector((value, cont) -> sent.add(value) ? "sent" : null);
    assertSame(C2.t_2.a, collector.k("a", EmptyContinuation.instance));
    assertEquals(List.of("a"), sent);
    assertSame(SUSPENDED, new ChannelCollector((value, cont) -> SUSPENDED).k("b", EmptyContinuation.instance));
  }

  @Test
  public void transformCollectsUpstreamAndFusesWithDefaults() {
    List<Object> seen = new ArrayList<>();
    d3.d_2 upstream = (collector, cont) -> {
      collector.k(1, cont);
      collector.k(2, cont);
      return "done";
    };
    ChannelFlowTransform transform = new ChannelFlowTransform(upstream, CONTEXT, 64, c3.a_2.DROP_OLDEST);
    assertSame(C2.t_2.a, transform.a((value, cont) -> seen.add(value), EmptyContinuation.instance));
    assertEquals(List.of(1, 2), seen);
    assertSame(upstream, transform.i());
    d3.d_2 suspending = (collector, cont) -> SUSPENDED;
    assertSame(SUSPENDED, new ChannelFlowTransform(suspending, CONTEXT, 1, c3.a_2.SUSPEND)
        .a(NopCollector.instance, EmptyContinuation.instance));

    ChannelFlowTransform fused = (ChannelFlowTransform) Fuseable.FuseableDefaults
        .fuse$default(transform, null, 0, null, 7, null);
    assertNotSame(transform, fused);
    assertSame(upstream, fused.i());
    assertSame(CONTEXT, fused.context);
    assertEquals(64, fused.capacity);
    assertEquals(c3.a_2.SUSPEND, fused.overflow);
    assertSame(fused, Fuseable.FuseableDefaults.fuse$default(fused, null, 0, null, 7, null));

    ChannelFlowTransform defaults = new ChannelFlowTransform(upstream, CONTEXT, 5, c3.a_2.DROP_OLDEST, 14, null);
    assertSame(G2.h_2.m, defaults.context);
    assertEquals(-3, defaults.capacity);
    assertEquals(c3.a_2.SUSPEND, defaults.overflow);
  }

  @Test
  public void safeFlowEmitsInsideTheGivenContext() {
    ChannelCollector channel = new ChannelCollector((value, cont) -> value);
    assertSame(channel, SafeFlowKt.safeFlow(channel, CONTEXT));
    assertSame(NopCollector.instance, SafeFlowKt.safeFlow(NopCollector.instance, CONTEXT));

    G2.g_2 outer = new ExceptionContext(new RuntimeException("outer"), G2.h_2.m);
    Object before = f3.J_2.c(outer, null);
    try {
      List<Object> seen = new ArrayList<>();
      Frame caller = new Frame();
      d3.e_2 safe = SafeFlowKt.safeFlow((value, cont) -> {
        seen.add(value);
        seen.add(((G2.d_2) cont).d());
        seen.add(f3.J_2.b(null));
        return value;
      }, CONTEXT);
      assertEquals("v", safe.k("v", caller));
      assertEquals(List.of("v", CONTEXT, CONTEXT), seen);
      assertSame(outer, f3.J_2.b(null));

      d3.e_2 failing = SafeFlowKt.safeFlow((value, cont) -> {
        throw new IllegalArgumentException("boom");
      }, CONTEXT);
      assertThrows(IllegalArgumentException.class, () -> failing.k("v", caller));
      assertSame(outer, f3.J_2.b(null));

      assertSame(SUSPENDED, SafeFlowKt.safeFlow((value, cont) -> SUSPENDED, CONTEXT).k("v", caller));
      assertSame(outer, f3.J_2.b(null));
    } finally {
      f3.J_2.a(outer, before);
    }
  }

  @Test
  public void exceptionContextKeepsCauseAndDelegates() {
    RuntimeException cause = new RuntimeException("cause");
    ExceptionContext context = new ExceptionContext(cause, G2.h_2.m);
    G2.g_2.c_2 key = new G2.g_2.c_2() { };
    assertSame(cause, context.cause);
    assertSame(G2.h_2.m, context.w(key));
    assertEquals("start", context.S("start", (acc, e) -> e));
    assertNull(context.c(key));
    assertSame(CONTEXT, context.j(CONTEXT));
  }

  @Test
  public void conflatedCounterAddsWithoutLosingConcurrentCalls() throws InterruptedException {
    ConflatedCounter counter = new ConflatedCounter(5);
    assertEquals(5, counter.N());
    counter.addAndGet(3);
    assertEquals(8, counter.N());

    List<Thread> threads = new ArrayList<>();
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
    assertEquals(8008, counter.N());
  }

  @Test
  public void continuationsReportTheirContextAndPassResultsOn() {
    Frame caller = new Frame();
    ContinuationWithContext continuation = new ContinuationWithContext(caller, CONTEXT);
    assertSame(CONTEXT, continuation.d());
    assertSame(caller, continuation.h());
    continuation.u("result");
    assertEquals(List.of("result"), caller.results);
    assertNull(new ContinuationWithContext(EmptyContinuation.instance, CONTEXT).h());

    assertSame(G2.h_2.m, EmptyContinuation.instance.d());
  }
}
