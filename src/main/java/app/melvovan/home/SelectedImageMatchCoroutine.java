/*
 * Checks whether a given bitmap shows the same image as the view model's selected item and returns
 * a Boolean. The item's file path is read into a bitmap through the view model's ApiClient. The
 * two bitmaps are compared with Bitmap.sameAs, which needs equal size, config and pixels. The body
 * never suspends, so invoke returns the answer directly.
 */
package app.melvovan.home;

import android.graphics.Bitmap;

import app.config2.ApiClient;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem;

public final class SelectedImageMatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MelvoVanRemoveBackgroundViewModel owner;
    public final Bitmap bitmap;

    public SelectedImageMatchCoroutine(MelvoVanRemoveBackgroundViewModel melvoVanRemoveBackgroundViewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.owner = melvoVanRemoveBackgroundViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectedImageMatchCoroutine(this.owner, this.bitmap, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike coroutines that discard the body's result, this one returns it, so callers get
        // the Boolean.
        return ((SelectedImageMatchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MelvoVanRemoveBackgroundViewModel melvoVanRemoveBackgroundViewModel = this.owner;
        // The selection is read when the coroutine runs, so a later selectItem call changes what
        // is compared.
        MelvoVanRemoveBackgroundItem melvoVanRemoveBackgroundItem = melvoVanRemoveBackgroundViewModel.selectedItem;
        if (melvoVanRemoveBackgroundItem == null) {
            // With no selection there is no match.
            return Boolean.FALSE;
        }
        String path = melvoVanRemoveBackgroundItem.uri.getPath();
        // A Uri without a path can't be read as a file, so it counts as no match.
        if (path == null) {
            return Boolean.FALSE;
        }
        // The bitmap is read by the view model's ApiClient; one that can't be read never matches.
        Bitmap selected = melvoVanRemoveBackgroundViewModel.apiClient.readBitmap(path);
        return Boolean.valueOf(selected != null && selected.sameAs(this.bitmap));
    }
}
