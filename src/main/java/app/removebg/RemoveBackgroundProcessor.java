/*
 * Turns a background-removal response into a saved PNG file, then hands the follow-up work to
 * ResponseProcessJob on the IO dispatcher.
 */
package app.removebg;

import android.graphics.Bitmap;
import android.net.Uri;

import app.config2.ApiClient;
import app.imaging.BitmapDecoder;

import java.io.File;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import ixvelio.app.remove.network.model.RemoveBackgroundResponse;

import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;

public final class RemoveBackgroundProcessor {
     public final ApiClient imageSaver;

     public RemoveBackgroundProcessor(ApiClient apiClient) {
         this.imageSaver = apiClient;
     }

     /**
      * Decoding and saving run on the caller's thread, before the switch to IO. A missing output
      * image, a failed decode or a failed save returns null at once, without starting the job.
      */
     public final Object processResponse(Uri uri, Uri uri2, RemoveBackgroundResponse removeBackgroundResponse, Continuation<? super RemovedImageData> continuation2) {
         String outputImage = removeBackgroundResponse.getOutputImage();
         if (outputImage == null) {
             return null;
         }
         Bitmap bitmap = BitmapDecoder.decode(outputImage);
         String savedPath = bitmap == null ? null : this.imageSaver.saveBitmap(bitmap, null, Bitmap.CompressFormat.PNG);
         if (savedPath == null) {
             return null;
         }
         Uri savedUri = Uri.fromFile(new File(savedPath));
         List<Integer> box = removeBackgroundResponse.getBox();
         // Passes the processor, the saved Uri, the response's box list and object, and both input
         // Uris; note that uri2 comes before uri here.
         return BuildersKt.withContext(Dispatchers.getIO(), new ResponseProcessJob(this, savedUri, box, uri2, removeBackgroundResponse.getObj(), uri, null), continuation2);
     }
}
