package app.editor2

import app.actions.SwitchLambda
import app.delegate.TypedDelegate
import app.editor.ActionInvoker
import app.editor.EditorProviderFactory
import b2.i0_2
import supererase.result.ResultLambda
import vp.v_2
import z.c0_2

// Runs the gesture detector on the pointer input scope with callbacks bound to the delegate
suspend fun pointerInputCoroutine(scope: i0_2, delegate: TypedDelegate) {
        val resultLambda = ResultLambda(delegate, 13)
        val switchLambda = SwitchLambda(delegate, 9)
        val actionInvoker = ActionInvoker(23)
        val providerFactory = EditorProviderFactory(delegate, 6)
        // The four callbacks are built fresh on each call and handed to v_2.b together with the
        // scope.
        v_2.b(scope, c0_2(resultLambda, providerFactory, switchLambda, actionInvoker, null))
}
