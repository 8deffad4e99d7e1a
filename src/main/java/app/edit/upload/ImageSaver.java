package app.edit.upload;

import android.net.Uri;

import java.io.File;

import nn.Continuation2;
import sq.Flow2;
import tw.SheetHost;

/**
 * Stores images by name, content Uri or file.
 */
public interface ImageSaver {
   void dismiss();

   Flow2 getRepository();

   void show(SheetHost host);

   /**
    * Takes a continuation and returns Object, unlike writeImage.
    */
   Object saveImage(String name, Uri uri, File file, Continuation2 continuation);

   void writeImage(String name, Uri uri, File file);
}
