/*
 * Worker thread that loops taking the next timed-out CleanupTask under CleanupTask.lock and runs
 * its closeSocket outside the lock. It exits only when DispatchHelper.takeNextTimeout returns the
 * CleanupTask.head marker, and it clears head before leaving.
 */
package app.io2;

import app.util.DispatchHelper;

import java.util.concurrent.locks.ReentrantLock;

public final class QueueWorkerThread extends Thread {
    @Override
    public final void run() {
        while (true) {
            // An InterruptedException is caught and the loop continues, so interrupting the thread
            // does not stop it.
            try {
                CleanupTask cleanupTask;
                ReentrantLock reentrantLock = CleanupTask.lock;
                ReentrantLock lock = CleanupTask.lock;
                // The lock covers both taking the next task and clearing head, so the head check
                // and its reset happen together.
                lock.lock();
                try {
                    cleanupTask = DispatchHelper.takeNextTimeout();
                    // The head marker coming back means this thread should stop.
                    if (cleanupTask == CleanupTask.head) {
                        // head is cleared while the lock is still held, just before the thread
                        // exits.
                        CleanupTask.head = null;
                        return;
                    }
                } finally {
                    lock.unlock();
                }
                // A null result means nothing to close this time, and the loop waits again.
                if (cleanupTask != null) {
                    // Called after the lock is released, so a slow close does not hold up the
                    // queue.
                    cleanupTask.closeSocket();
                }
            } catch (InterruptedException unused) {
            }
        }
    }

    public QueueWorkerThread(String str) {
        super(str);
    }
}
