/*
 * Returns an HTTP/2 frame's payload length minus its padding.
 */
package http2;

import java.io.IOException;

import text.Messages;

public abstract class FrameUtil {

   public static int remainingDataLength(int length, int flags, int padding) throws IOException {
      // With flag bit 8 set, one byte holds the pad length. Length 10 with padding 3 gives 6, and
      // padding 10 throws.
      if((flags & 8) != 0) {
         length--;
      }

      if(padding > length) {
         throw new IOException(Messages.build(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
      } else {
         return length - padding;
      }
   }
}
