/*
 * Coroutine body that saves a bitmap as PNG through the view model's bitmap handler while mask
 * progress is shown. It returns the editing path held before the save, paired with the new file's
 * path. The body has no suspension point, so invoke runs it to completion in one call.
 */
package app.editor;

import android.graphics.Bitmap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.config2.ApiClient;

public final class CompressBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorViewModel editorViewModel;
    public final Bitmap bitmap;

    public CompressBitmapCoroutine(EditorViewModel editorViewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.editorViewModel = editorViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompressBitmapCoroutine(this.editorViewModel, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CompressBitmapCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result; otherwise the argument is
        // ignored.
        ResultKt.throwOnFailure(obj);
        EditorViewModel editorViewModel = this.editorViewModel;
        EditorViewModel.resetMask(editorViewModel);
        // Read before saving, so the pair's first element is the path in effect when the save
        // began.
        String editingBitmapPath = ((MainEditorUiModel) editorViewModel.state.getValue()).getEditingBitmapPath();
        ApiClient apiClient = editorViewModel.getBitmapHandler();
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        // If saveBitmap throws, clearMask below is skipped and maskState keeps the value set by
        // resetMask.
        String bitmapPath = apiClient.saveBitmap(this.bitmap, null, compressFormat);
        EditorViewModel.clearMask(editorViewModel);
        return new kotlin.Pair(editingBitmapPath, bitmapPath);
    }
}
