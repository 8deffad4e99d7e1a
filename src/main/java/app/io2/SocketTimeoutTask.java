/*
 * CleanupTask for one socket. closeSocket closes the socket and logs a warning instead of throwing
 * when the close fails, and toTimeoutException builds a SocketTimeoutException with the message
 * timeout.
 */
package app.io2;

import com.facebook.internal.o0_2;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeoutTask extends CleanupTask {
    public final Socket socket;

    public SocketTimeoutTask(Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void closeSocket() {
        Socket socket2 = this.socket;
        try {
            // Any Exception from close is logged at WARNING with the socket in the message and is
            // not rethrown.
            socket2.close();
        } catch (Exception e) {
            IoLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket2, e);
        } catch (AssertionError e2) {
            // An AssertionError is logged only when o0_2.P returns true for it. Otherwise it is
            // rethrown to the caller.
            if (o0_2.P(e2)) {
                IoLogger.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket2, e2);
            } else {
                throw e2;
            }
        }
    }

    public final IOException toTimeoutException(IOException iOException) {
        // A new exception is made on every call, so initCause below can only be applied once to
        // it.
        IOException iOException2 = new SocketTimeoutException("timeout");
        if (iOException != null) {
            // A null argument leaves the timeout exception with no cause; any other argument
            // becomes its cause.
            iOException2.initCause(iOException);
        }
        return iOException2;
    }
}
