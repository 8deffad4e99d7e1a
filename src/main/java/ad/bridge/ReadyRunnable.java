/*
 * A Runnable that can also report whether it is ready.
 */
package ad.bridge;

public interface ReadyRunnable extends Runnable {
    boolean isReady();
}
