/*
 * Task that hands a new HTTP/2 stream to the connection's listener. If the listener throws
 * IOException, it logs the failure and closes the stream.
 */
package http2;

import app.ui.helpers.Logger;

import java.io.IOException;

public final class ListenerNotifyTask extends concurrent.Task {

   public final Http2Connection connection;
   public final Http2Stream stream;

   public ListenerNotifyTask(String name, Http2Connection connection, Http2Stream stream) {
      super(name, true);
      this.connection = connection;
      this.stream = stream;
   }

   @Override
   public long execute() {
      try {
         this.connection.listener.onStream(this.stream);
      } catch (IOException exception) {
         Logger logger = Logger.INSTANCE;
         String message = "Http2Connection.Listener failure for " + this.connection.connectionName;
         Logger.INSTANCE.getClass();
         Logger.log(4, message, exception);

         try {
            // Closes with code 2 and the listener's exception. A failure while closing is dropped,
            // so execute never throws IOException.
            this.stream.close(2, exception);
         } catch (IOException ignored) {
            ;
         }
      }
      return -1L;
   }
}
