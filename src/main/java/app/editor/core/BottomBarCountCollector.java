/*
 * Pushes each Integer it receives onto the activity's bottom bar as its count. invoke builds a
 * fresh copy through create, which binds the value to L$0, then runs invokeSuspend on that copy at
 * once. The body never suspends, so invoke can return Unit directly.
 */
package app.editor.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.customview.EditorBottomBar;

public final class BottomBarCountCollector extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * The value passed to create, read back as the count in invokeSuspend.
	 */
	public Object L$0;
	public final BaseEditorActivity activity;

	public BottomBarCountCollector(BaseEditorActivity baseEditorActivity, Continuation continuation) {
		super(2, continuation);
		this.activity = baseEditorActivity;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		BottomBarCountCollector bottomBarCountCollector = new BottomBarCountCollector(this.activity, continuation);
		bottomBarCountCollector.L$0 = obj;
		return bottomBarCountCollector;
	}

	@Override
	public final Object invoke (Object obj, Object obj2) {
		// A non-Integer value fails here with ClassCastException before anything reaches the bar.
		BottomBarCountCollector bottomBarCountCollector = (BottomBarCountCollector) create((Integer) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		bottomBarCountCollector.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		Integer num = (Integer) this.L$0;
		EditorBottomBar bottomBar = this.activity.getBottomBar();
		// When the activity has no bottom bar, the count is dropped without error.
		if (bottomBar != null) {
			bottomBar.setCount(num);
		}
		return Unit.INSTANCE;
	}
}
