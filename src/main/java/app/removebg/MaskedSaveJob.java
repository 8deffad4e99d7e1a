/*
 * Coroutine body that merges a foreground bitmap with a background through
 * MaskCompositor.applyMask, restricted by the given box list. It saves the result as PNG through
 * the processor's ApiClient and returns the saved file's Uri, or null when the merge or the save
 * yields null. It never suspends, so one invokeSuspend call completes it.
 */
package app.removebg;

import android.graphics.Bitmap;
import android.net.Uri;

import app.config2.ApiClient;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.io.File;

public final class MaskedSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Bitmap foreground;
	public final Bitmap background;
	/**
	 * Handed to applyMask unchanged; CompositeSaveJob passes null in this position.
	 */
	public final List boxes;
	public final RemoveBackgroundProcessor saver;

	public MaskedSaveJob(Bitmap bitmap, Bitmap bitmap2, List list, RemoveBackgroundProcessor processor, Continuation continuation2) {
		super(2, continuation2);
		this.foreground = bitmap;
		this.background = bitmap2;
		this.boxes = list;
		this.saver = processor;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		// Each start gets a new instance holding the same bitmaps, boxes and processor.
		return new MaskedSaveJob(this.foreground, this.background, this.boxes, this.saver, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		MaskedSaveJob job = (MaskedSaveJob) create((CoroutineScope) obj, (Continuation) obj2);
		Unit unit = Unit.INSTANCE;
		return job.invokeSuspend(unit);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if resumed with a failure result, so no merge runs after a failed start.
		ResultKt.throwOnFailure(obj);
		Bitmap applyMask = MaskCompositor.applyMask(this.foreground, this.background, this.boxes);
		if (applyMask == null) {
			return null;
		}
		String savedPath = this.saver.imageSaver.saveBitmap(applyMask, null, Bitmap.CompressFormat.PNG);
		return savedPath == null ? null : Uri.fromFile(new File(savedPath));
	}
}
