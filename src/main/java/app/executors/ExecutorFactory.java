/*
 * Supplies a component from a container. The kind given at construction picks one of four
 * qualifier classes. The container is asked for the Executor registered under that qualifier, and
 * the result is wrapped in a new L_2. The four static instances cover kinds 0 to 3, and each call
 * to a builds a fresh wrapper.
 */
package app.executors;

import B4.G_2;

import O6.L_2;

import T3.a_2;
import T3.b;
import T3.c;
import T3.d_2;

import U3.e_2;
import U3.q_2;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

public final class ExecutorFactory implements e_2 {
    public static final ExecutorFactory backgroundFactory = new ExecutorFactory(0);
    public static final ExecutorFactory lightweightFactory = new ExecutorFactory(1);
    public static final ExecutorFactory blockingFactory = new ExecutorFactory(2);
    public static final ExecutorFactory uiThreadFactory = new ExecutorFactory(3);
    /**
     * Fixed at construction and read on every call to a, so one instance always resolves the same
     * qualifier.
     */
    public final int kind;

    public ExecutorFactory(int i) {
        this.kind = i;
    }

    // Each kind wraps the executor registered under a different qualifier.
    @Override // U3.e_2
    public final Object a(G_2 container) {
        switch (this.kind) {
            case 0:
                Object backgroundExecutor = container.e(new q_2(a_2.class, Executor.class));
                // Throws if the container returns null, so L_2 never gets a null executor; an
                // object that is not an Executor fails the cast on the next line with
                // ClassCastException.
                Intrinsics.checkNotNullExpressionValue(backgroundExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new L_2((Executor) backgroundExecutor);
            case 1:
                Object lightweightExecutor = container.e(new q_2(c.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(lightweightExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new L_2((Executor) lightweightExecutor);
            case 2:
                Object blockingExecutor = container.e(new q_2(b.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(blockingExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new L_2((Executor) blockingExecutor);
            // Kind 3 lands here, and so does any value outside 0 to 2, such as 7 or -1.
            default:
                Object uiThreadExecutor = container.e(new q_2(d_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(uiThreadExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new L_2((Executor) uiThreadExecutor);
        }
    }
}
