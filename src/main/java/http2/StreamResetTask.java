/*
 * Task that sends RST_STREAM for one stream and then drops that stream from the connection's
 * stream map. Both kinds run the same steps; kind only records which constructor built the task.
 */
package http2;

import java.io.IOException;
import java.util.List;

public final class StreamResetTask extends concurrent.Task {
   public final int kind;
   public final List headers;
   public final Http2Connection connection;
   public final int streamId;

   public StreamResetTask(String namePrefix, Http2Connection connection, int streamId, List headers) {
      super(namePrefix, true);
      this.kind = 1;
      this.connection = connection;
      this.streamId = streamId;
      this.headers = headers;
   }

   /**
    * The boolean only picks this overload, which sets kind 0.
    */
   public StreamResetTask(String namePrefix, Http2Connection connection, int streamId, List headers, boolean flag) {
      super(namePrefix, true);
      this.kind = 0;
      this.connection = connection;
      this.streamId = streamId;
      this.headers = headers;
   }

   @Override
   public long execute() {
      switch(this.kind) {
      case 0:
         this.connection.scheduler.getClass();

         try {
            // Resets with code 9. If the write throws IOException, the removal below is skipped
            // and the stream stays in the map.
            this.connection.writer.rstStream(this.streamId, 9);
            Http2Connection lock = this.connection;
            // streams is shared connection state, so the removal holds the connection's lock.
            synchronized(lock) {
               this.connection.streams.remove(Integer.valueOf(this.streamId));
            }
         } catch (IOException ignored) {
            ;
         }

         return -1L;
      default:
         this.connection.scheduler.getClass();

         try {
            this.connection.writer.rstStream(this.streamId, 9);
            Http2Connection lock = this.connection;
            synchronized(lock) {
               this.connection.streams.remove(Integer.valueOf(this.streamId));
            }
         } catch (IOException ignored) {
            ;
         }

         return -1L;
      }
   }
}
