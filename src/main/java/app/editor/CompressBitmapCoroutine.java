package app.editor;

import android.graphics.Bitmap;

import com.android.billingclient.api.q_2;

import app.config2.ApiClient;

public final class CompressBitmapCoroutine extends pn.j implements wn.p_2 {
    public final EditorViewModel editorViewModel;
    public final Bitmap bitmap;

    public CompressBitmapCoroutine(EditorViewModel editorViewModel, Bitmap bitmap, nn.e_2 continuation) {
        super(2, continuation);
        this.editorViewModel = editorViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final nn.e_2 create(Object obj, nn.e_2 continuation) {
        return new CompressBitmapCoroutine(this.editorViewModel, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CompressBitmapCoroutine) create((pq.c0_2) obj, (nn.e_2) continuation)).invokeSuspend(jn.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        on.a_2 coroutineSingletons = on.a_2.COROUTINE_SUSPENDED;
        q_2.s(obj);
        EditorViewModel editorViewModel = this.editorViewModel;
        // Order matters: maskState is set before saving and cleared after, and the current editing
        // path is read before the new file is written.
        EditorViewModel.resetMask(editorViewModel);
        String editingBitmapPath = ((MainEditorUiModel) editorViewModel.state.getValue()).editingBitmapPath;
        ApiClient apiClient = editorViewModel.bitmapHandler;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        // If saving throws, clearMask is skipped and maskState keeps the value resetMask stored.
        String bitmapPath = ApiClient.saveBitmap(apiClient, this.bitmap, compressFormat, 2);
        EditorViewModel.clearMask(editorViewModel);
        // Holds the previous editing path first and the newly saved path second.
        return new jn.l_2(editingBitmapPath, bitmapPath);
    }
}
