/*
 * Four shared instances, told apart only by kind, each fetch from a container the Executor
 * registered under a p_2 built from a qualifier class and Executor.class, and wrap it in an X_2.
 * Kind 0 uses a, 1 uses c_2 and 2 uses b_2; kind 3, and any other value, falls to the default
 * branch with d_2.
 */
package app.di.executors;

import N7.X_2;

import kotlin.jvm.internal.Intrinsics;

import Y2.a;
import Y2.b_2;
import Y2.c_2;
import Y2.d_2;

import c3.e_2;
import c3.p_2;
import c3.r_2;

import java.util.concurrent.Executor;

public final class ExecutorFactory implements e_2 {

  public static final ExecutorFactory blockingExecutor = new ExecutorFactory(0);

  public static final ExecutorFactory lightweightExecutor = new ExecutorFactory(1);

  public static final ExecutorFactory backgroundExecutor = new ExecutorFactory(2);

  public static final ExecutorFactory uiExecutor = new ExecutorFactory(3);

  public final int kind;

  public ExecutorFactory(final int kind) {
    this.kind = kind;
  }

  // Wraps the executor registered under the qualifier for this kind.
  public final Object d(final r_2 container) {
    Executor executor;
    // Every call builds a new X_2 around the looked-up executor rather than caching one.
    switch (this.kind) {
      case 0:
        Object obj = container.e(new p_2(a.class, Executor.class));
        // A null lookup result fails this check before the cast.
        Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        executor = (Executor) obj;

        return new X_2(executor);
      case 1:
        // Kind 1 pairs with c_2 and kind 2 with b_2, so the order is not alphabetical; keep this
        // mapping when adding kinds.
        obj = container.e(new p_2(c_2.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        executor = (Executor) obj;
        return new X_2(executor);
      case 2:
        obj = container.e(new p_2(b_2.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        executor = (Executor) obj;
        return new X_2(executor);
      default:
        obj = container.e(new p_2(d_2.class, Executor.class));
        Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
        executor = (Executor) obj;
        return new X_2(executor);
    }
  }
}
