/*
 * Suspending block that renders the profile photo from the given params, saves it to a file and
 * stores the file Uri in the view model's resultState. The previous state's result and params are
 * kept. invoke creates a fresh copy and runs it at once, and the body never suspends.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.config2.ApiClient;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class SaveProfilePhotoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SaveProfilePhotoParams params;
    public final PassportPhotoViewModel viewModel;

    public SaveProfilePhotoContinuation(PassportPhotoViewModel passportPhotoViewModel, SaveProfilePhotoParams saveProfilePhotoParams, Continuation continuation) {
        super(2, continuation);
        this.viewModel = passportPhotoViewModel;
        this.params = saveProfilePhotoParams;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveProfilePhotoContinuation(this.viewModel, this.params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveProfilePhotoContinuation saveProfilePhotoContinuation = (SaveProfilePhotoContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded, so callers always receive Unit.
        saveProfilePhotoContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SaveProfilePhotoParams saveProfilePhotoParams = this.params;
        PassportPhotoViewModel passportPhotoViewModel = this.viewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // Order matters: prepareBitmap builds the picture from the params, and processBitmap
            // then applies params.quality to that picture.
            Bitmap bitmapProcessBitmap = passportPhotoViewModel.processBitmap(passportPhotoViewModel.prepareBitmap(saveProfilePhotoParams), saveProfilePhotoParams.quality);
            ApiClient apiClient = passportPhotoViewModel.imageTools;
            String strSaveBitmap = apiClient.saveBitmap(bitmapProcessBitmap);
            // Uri.fromFile produces a file: Uri for the saved path; a null path leads to a null
            // Uri being stored in the state.
            Uri uriFromFile = strSaveBitmap != null ? Uri.fromFile(new File(strSaveBitmap)) : null;
            MutableStateFlow mutableStateFlow = passportPhotoViewModel.resultState;
            Object value = mutableStateFlow.getValue();
            ProfilePhotoState profilePhotoState = (ProfilePhotoState) value;
            // Compare-and-set loop: if another writer changes the state between the read and the
            // write, it rereads and retries. Only the first field is replaced; result and params
            // are copied from the latest state.
            while (!mutableStateFlow.compareAndSet(value, new ProfilePhotoState(uriFromFile, profilePhotoState.result, profilePhotoState.params))) {
                value = mutableStateFlow.getValue();
                profilePhotoState = (ProfilePhotoState) value;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return Unit.INSTANCE;
    }
}
