package com.mbridge.msdk.tracker;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Event tracking controller
 */
final class EventTracker implements Tracker {
    /**
     * Database operation class, internal write operation
     */
    private final TrackerDatabase database;
    
    /**
     * Host notified around database writes
     */
    private final EditorHost host;
    
    /**
     * Thread pools for tracking and database work
     */
    private final ThreadExecutors executors;

    /**
     * The number of recorded events
     */
    private final AtomicLong counter;
    
    /**
     * Timestamp and count of the last recorded event
     */
    private final long[] stamps;

    public EventTracker(TrackerDatabase database, EditorHost host, ThreadExecutors executors) {
        this.database = database;
        this.host = host;
        this.executors = executors;

        this.counter = new AtomicLong(0L);
        this.stamps = new long[2];
    }

    //Record trace behavior
    @Override
    public final void record(SubmenuActions action) {
        // The count starts at 1 for the first recorded event.
        synchronized (stamps) {
            long count = counter.incrementAndGet();
            // Slot 0 holds the wall-clock time and slot 1 holds the running count of the latest record
            // call.
            stamps[0] = System.currentTimeMillis();
            stamps[1] = count;
        }
    }

    //Get timestamp sequence
    @Override
    public final long[] getStamps() {
        // This returns a consistent copy of the tracker's array, so a caller's writes do not
        // change later reads.
        long[] result;
        synchronized (stamps) {
            result = stamps.clone();
        }

        if (result.length == 0) {
            result = new long[]{0L, 0L};
        }

        return result;
    }

    //Store the event on the database thread
    @Override
    public final void submit(SubmenuActions action) {
        // Work runs on the single database thread, one task at a time in submission order.
        executors.postDatabase(new Runnable() {
            @Override
            public final void run() {
                AdjustItem item = new AdjustItem(action);

                item.setState(1);
                item.setCount(0);

                long now = System.currentTimeMillis();

                // The expiry time is now plus the action's duration. For example, a duration of
                // 60000 at now 1000 gives 61000.
                item.setExpireTime(action.getDuration() + now);
                
                // The host is prepared before every insert attempt, even one that fails.
                host.prepare();

                long id = database.insert(item);

                // The host is notified only when the insert returns a positive id.
                if (id > 0) {
                    host.onInserted(action);
                }
            }
        });
    }
}
