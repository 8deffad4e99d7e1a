/*
 * A final-field snapshot that pairs where an analytics event applies (timeline, window index,
 * period id and position) with where the player was when the snapshot was built (current timeline,
 * window, period, position and buffered duration). It is stamped with elapsed realtime.
 * AnalyticsCollector.generateEventTime fills it, and equality covers all ten fields.
 */
package app.analytics;

import j5.s0_2;

import java.util.Objects;

import z5.a0_2;

public final class EventTime {

    /**
     * Milliseconds from SystemClock.elapsedRealtime, so two snapshots built in the same
     * millisecond with equal state compare equal.
     */
    public final long realtimeMs;
    public final s0_2 timeline;
    public final int windowIndex;
    /**
     * May be null; generateEventTime clears it whenever timeline.p() is true.
     */
    public final a0_2 mediaPeriodId;
    /**
     * 0 when no branch of generateEventTime supplies a position, such as a period id whose b() is
     * true on a non-current window.
     */
    public final long eventPositionMs;
    public final s0_2 currentTimeline;

    public final int currentWindowIndex;

    public final a0_2 currentMediaPeriodId;

    public final long currentPositionMs;
    public final long totalBufferedDurationMs;

    public EventTime(long realtimeMs, s0_2 timeline, int windowIndex, a0_2 mediaPeriodId, long eventPositionMs, s0_2 currentTimeline, int currentWindowIndex, a0_2 currentMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPositionMs = eventPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPositionMs = currentPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match rather than instanceof.
        if (obj == null || EventTime.class != obj.getClass()) {
            return false;
        }
        EventTime otherEvent = (EventTime) obj;
        // Primitive fields are compared first as a cheap filter, then references through
        // Objects.equals, which treats two nulls as equal.
        return this.realtimeMs == otherEvent.realtimeMs && this.windowIndex == otherEvent.windowIndex && this.eventPositionMs == otherEvent.eventPositionMs && this.currentWindowIndex == otherEvent.currentWindowIndex && this.currentPositionMs == otherEvent.currentPositionMs && this.totalBufferedDurationMs == otherEvent.totalBufferedDurationMs && Objects.equals(this.timeline, otherEvent.timeline) && Objects.equals(this.mediaPeriodId, otherEvent.mediaPeriodId) && Objects.equals(this.currentTimeline, otherEvent.currentTimeline) && Objects.equals(this.currentMediaPeriodId, otherEvent.currentMediaPeriodId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten fields as equals, boxing the primitives, so equal snapshots get
        // equal hashes.
        return Objects.hash(this.realtimeMs, this.timeline, this.windowIndex, this.mediaPeriodId, this.eventPositionMs, this.currentTimeline, this.currentWindowIndex, this.currentMediaPeriodId, this.currentPositionMs, this.totalBufferedDurationMs);
    }
}
