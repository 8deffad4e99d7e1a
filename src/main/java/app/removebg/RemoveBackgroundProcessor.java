package app.removebg;

import android.graphics.Bitmap;
import android.net.Uri;

import app.config2.ApiClient;
import app.iter.BitmapCodec;

import java.util.List;

import pn.SuspendLambda;

import pq.BuildersKt;

import ixvelio.app.remove.network.model.RemoveBackgroundResponse;

import wq.IoDispatcher;

public final class RemoveBackgroundProcessor {
     public final ApiClient imageSaver;

     public RemoveBackgroundProcessor(ApiClient apiClient) {
         this.imageSaver = apiClient;
     }

     /**
      * Decodes the output image, saves it as PNG, then continues on the IO dispatcher with
      * ResponseProcessJob. It returns null without switching context when there is no output image
      * or the save gives no Uri.
      */
     public final Object processResponse(Uri uri, Uri uri2, RemoveBackgroundResponse removeBackgroundResponse, SuspendLambda continuation2) {
         String outputImage = removeBackgroundResponse.getOutputImage();
         if (outputImage == null) {
             return null;
         }
         // Decoding and saving happen on the caller's context, before the IO switch.
         Bitmap bitmap = BitmapCodec.decode(outputImage);
         Uri savedUri = ApiClient.saveBitmap(this.imageSaver, bitmap, null, Bitmap.CompressFormat.PNG, 2);
         if (savedUri == null) {
             return null;
         }
         List<Integer> box = removeBackgroundResponse.getBox();
         return BuildersKt.withContext(IoDispatcher.INSTANCE, new ResponseProcessJob(this, savedUri, box, uri2, removeBackgroundResponse.getObj(), uri, null), continuation2);
     }
}
