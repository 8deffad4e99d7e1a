/*
 * Two single-thread executors run posted tasks off the caller's thread, one for tracking work and
 * one for database work. Each posted task is wrapped in SafeRunnable, which consults TaskGuard
 * before running and catches any Exception, so a failing task does not escape into the executor.
 */
package com.mbridge.msdk.tracker;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  Single-thread pools for tracking and database work
 */
final class ThreadExecutors {
    /**
     * Tracking executor, discards rejected tasks
     */
    private final Executor trackExecutor;

    /**
     * Database executor, discards rejected tasks
     */
    private final Executor databaseExecutor;

    public ThreadExecutors() {
        // Core and maximum size 1 with an unbounded queue: tasks run one at a time in the order
        // posted, and DiscardPolicy silently drops a task the executor rejects, such as after
        // shutdown.
        ThreadPoolExecutor t = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable r) {
                return new Thread(r, "MBridgeTrackThread");
            }
        }, new ThreadPoolExecutor.DiscardPolicy());

        this.trackExecutor = t;

        // A separate thread, so database writes never wait behind queued tracking tasks.
        ThreadPoolExecutor db = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable r) {
                return new Thread(r, "MBridgeTrackDatabaseThread");
            }
        }, new ThreadPoolExecutor.DiscardPolicy());

        this.databaseExecutor = db;
    }

    /**
     * Runs a task on the tracking thread
     */
    public final void postTrack(Runnable r) {
        trackExecutor.execute(new SafeRunnable(r));
    }

    /**
     * Runs a task on the database thread
     */
    public final void postDatabase(Runnable r) {
        databaseExecutor.execute(new SafeRunnable(r));
    }

    /**
     * Wrapper that skips guarded tasks and swallows exceptions
     */
    public static final class SafeRunnable implements Runnable {
        private final Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            // Checked on the worker thread when the task runs, not when it is posted.
            if (TaskGuard.shouldSkip(runnable)) {
                return;
            }

            // Only Exception is caught; an Error still propagates out of the worker.
            try {
                runnable.run();
            } catch (Exception e) {
            }

        }
    }
}
