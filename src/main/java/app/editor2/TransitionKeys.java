/*
 * Builds four composable lambdas once, when the class loads, each wrapping a shared content object
 * and calling it with changed flags 0. Three wrap CloseIconContent entries and pass only the
 * composer. The select button wraps SelectButtonContent and also passes a RowScope, so its caller
 * must supply one. Each fixed integer key identifies its lambda to Compose.
 */
package app.editor2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class TransitionKeys {

    /**
     * The false argument in each creation makes the lambda untracked, matching content that is
     * fixed once built.
     */
    public static final ComposableLambda closeButtonLargeLambda;

    public static final ComposableLambda closeIconBlackLambda;
    public static final ComposableLambda closeIconLambda;
    public static final ComposableLambda selectButtonLambda;

    static {
        CloseIconContent closeIconContent = CloseIconContent.closeButtonLarge;
        closeButtonLargeLambda = ComposableLambdaKt.composableLambdaInstance(2144765639, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            // Passing 0 instead of the received changed word gives the content no stability hints
            // from the caller.
            closeIconContent.invoke(composer, 0);
            return Unit.INSTANCE;
        });
        CloseIconContent closeIconContent2 = CloseIconContent.closeIconBlack;
        closeIconBlackLambda = ComposableLambdaKt.composableLambdaInstance(1616401561, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            closeIconContent2.invoke(composer, 0);
            return Unit.INSTANCE;
        });
        CloseIconContent closeIconContent3 = CloseIconContent.closeIcon;
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-2115714563, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            closeIconContent3.invoke(composer, 0);
            return Unit.INSTANCE;
        });
        SelectButtonContent selectButtonContent = SelectButtonContent.INSTANCE;
        // This lambda is a Function3 rather than a Function2, with the RowScope first, then the
        // composer and the flags.
        selectButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1610268622, false, (Function3<androidx.compose.foundation.layout.RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
            selectButtonContent.invoke(scope, composer, 0);
            return Unit.INSTANCE;
        });
    }
}
