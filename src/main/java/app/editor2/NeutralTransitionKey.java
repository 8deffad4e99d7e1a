/*
 * Holds one composable lambda, built once when the class loads, that draws the tinted close icon
 * content and passes it changed flags 0. The fixed key 541979014 identifies that lambda to
 * Compose.
 */
package app.editor2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class NeutralTransitionKey {

    public static final ComposableLambda closeIconTintedLambda;

    static {
        CloseIconContent closeIconContent = CloseIconContent.closeIconTinted;
        closeIconTintedLambda = ComposableLambdaKt.composableLambdaInstance(541979014, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            closeIconContent.invoke(composer, 0);
            return Unit.INSTANCE;
        });
    }
}
