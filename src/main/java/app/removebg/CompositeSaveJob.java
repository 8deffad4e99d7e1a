/*
 * Coroutine body that merges a foreground bitmap with a background through
 * MaskCompositor.applyMask, passing no region boxes. It saves the result as PNG through the
 * processor's ApiClient and returns a file Uri. A null from either the merge or the save makes the
 * whole result null. The body has no suspension point, so the job finishes within one
 * invokeSuspend call.
 */
package app.removebg;

import android.graphics.Bitmap;
import android.net.Uri;

import app.config2.ApiClient;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.io.File;

public final class CompositeSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Bitmap foreground;
	public final Bitmap background;
	public final RemoveBackgroundProcessor saver;

	public CompositeSaveJob(Bitmap bitmap, Bitmap bitmap2, RemoveBackgroundProcessor processor, Continuation continuation2) {
		super(2, continuation2);
		this.foreground = bitmap;
		this.background = bitmap2;
		this.saver = processor;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		// Creates a fresh instance bound to the new continuation, so each start runs with its own
		// state. The receiver obj is not kept.
		return new CompositeSaveJob(this.foreground, this.background, this.saver, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		CompositeSaveJob job = (CompositeSaveJob) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		return job.invokeSuspend(unit);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure result, before any bitmap work
		// starts.
		ResultKt.throwOnFailure(obj);
		Bitmap applyMask = MaskCompositor.applyMask(this.foreground, this.background, null);
		if (applyMask == null) {
			return null;
		}
		// Passes a null name argument, and the saver returns the saved file's path or null.
		String savedPath = this.saver.imageSaver.saveBitmap(applyMask, null, Bitmap.CompressFormat.PNG);
		if (savedPath == null) {
			return null;
		}
		return Uri.fromFile(new File(savedPath));
	}
}
