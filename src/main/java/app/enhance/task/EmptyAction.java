/*
 * A shared callback that takes no arguments, does nothing and returns Unit, reused through
 * INSTANCE.
 */
package app.enhance.task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override // Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
