package app.removebg;

import android.graphics.Bitmap;

import app.config2.ApiClient;
import app.coroutine.CoroutineSingletons;
import app.report.ReportFactory;

import com.android.billingclient.api.q_2;

import java.util.List;

import jn.Unit;

import nn.Continuation2;

import pn.SuspendLambda;

import pq.CoroutineScope;

import wn.Function2;

/**
 * Like CompositeSaveJob, but hands its box list to applyMask. It resolves to the saved Uri, or
 * null when masking or saving yields nothing.
 */
public final class MaskedSaveJob extends SuspendLambda implements Function2 {
	public final Bitmap foreground;
	public final Bitmap background;
	public final List boxes;
	public final RemoveBackgroundProcessor saver;

	public MaskedSaveJob(Bitmap bitmap, Bitmap bitmap2, List list, RemoveBackgroundProcessor processor, Continuation2 continuation2) {
		super(2, continuation2);
		this.foreground = bitmap;
		this.background = bitmap2;
		this.boxes = list;
		this.saver = processor;
	}

	@Override
	public final Continuation2 create(Object obj, Continuation2 continuation2) {
		return new MaskedSaveJob(this.foreground, this.background, this.boxes, this.saver, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The scope argument is ignored; each run gets a fresh job with the same bitmaps, boxes
		// and processor.
		MaskedSaveJob job = (MaskedSaveJob) create((CoroutineScope) obj, (Continuation2) obj2);
		Unit unit = Unit.INSTANCE;
		return job.invokeSuspend(unit);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		q_2.s(obj);
		// The box list is passed on unchecked.
		Bitmap applyMask = ReportFactory.applyMask(this.foreground, this.background, this.boxes);
		if (applyMask == null) {
			return null;
		}
		// A null save result is returned as is, giving the same outcome as CompositeSaveJob's
		// explicit check.
		return ApiClient.saveBitmap(this.saver.imageSaver, applyMask, null, Bitmap.CompressFormat.PNG, 2);
	}
}
