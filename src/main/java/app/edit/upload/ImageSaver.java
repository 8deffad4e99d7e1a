/*
 * Contract for image saving. saveImage suspends and yields a Uri, writeImage takes the same
 * arguments without a continuation, and getRepository exposes UploadState as a StateFlow.
 */
package app.edit.upload;

import android.net.Uri;

import java.io.File;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import uploadstate.Finished;
import uploadstate.UploadState;

public interface ImageSaver {
   void dismiss();

   StateFlow<UploadState> getRepository();

   void show(Finished host);

   Object saveImage(String name, Uri uri, File file, Continuation<? super Uri> continuation);

   void writeImage(String name, Uri uri, File file);
}
