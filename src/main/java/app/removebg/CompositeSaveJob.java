package app.removebg;

import android.graphics.Bitmap;
import android.net.Uri;

import app.config2.ApiClient;
import app.report.ReportFactory;
import app.coroutine.CoroutineSingletons;

import com.android.billingclient.api.q_2;

import jn.Unit;

import nn.Continuation2;

import pn.SuspendLambda;

import pq.CoroutineScope;

import wn.Function2;

/**
 * Coroutine body that merges the two bitmaps with applyMask and saves the result as PNG. It
 * resolves to the saved Uri, or null when either step yields nothing.
 */
public final class CompositeSaveJob extends SuspendLambda implements Function2 {
	public final Bitmap foreground;
	public final Bitmap background;
	public final RemoveBackgroundProcessor saver;

	public CompositeSaveJob(Bitmap bitmap, Bitmap bitmap2, RemoveBackgroundProcessor processor, Continuation2 continuation2) {
		super(2, continuation2);
		this.foreground = bitmap;
		this.background = bitmap2;
		this.saver = processor;
	}

	@Override
	public final Continuation2 create(Object obj, Continuation2 continuation2) {
		return new CompositeSaveJob(this.foreground, this.background, this.saver, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The scope argument is ignored; each run gets a fresh job holding the same bitmaps and
		// processor.
		CompositeSaveJob job = (CompositeSaveJob) create((CoroutineScope) obj, (Continuation2) obj2);
		Unit unit = Unit.INSTANCE;
		return job.invokeSuspend(unit);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		q_2.s(obj);
		// Null is passed for the box list; MaskedSaveJob passes its own list here.
		Bitmap applyMask = ReportFactory.applyMask(this.foreground, this.background, null);
		if (applyMask == null) {
			return null;
		}
		// PNG keeps any transparency in the merged bitmap.
		Uri savedUri = ApiClient.saveBitmap(this.saver.imageSaver, applyMask, null, Bitmap.CompressFormat.PNG, 2);
		if (savedUri == null) {
			return null;
		}
		return savedUri;
	}
}
