/*
 * Coroutine body that saves one bitmap through ApiClient.saveBitmap, using the context held by the
 * given view model. Whatever saveBitmap returns becomes the coroutine's result.
 */
package app.minebex.listener;

import android.graphics.Bitmap;

import app.config2.ApiClient;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MineBexViewModel viewModel;
   public final Bitmap bitmap;

   public SaveBitmapCoroutine(MineBexViewModel viewModel, Bitmap bitmap, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.bitmap = bitmap;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Each launch gets a fresh copy that holds the same view model and bitmap, with the new
      // completion.
      return new SaveBitmapCoroutine(this.viewModel, this.bitmap, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope argument is only cast, and then the copy runs at once.
      return ((SaveBitmapCoroutine)this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // The last three arguments are fixed as null, null and false.
      return ApiClient.saveBitmap(viewModel.getContext(), this.bitmap, null, null, false);
   }
}
