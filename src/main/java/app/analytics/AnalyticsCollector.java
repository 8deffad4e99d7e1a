/*
 * Turns player, rendering and media-load callbacks into timestamped events. Each callback builds
 * an EventTime and hands it, with an integer event id and a callback object, to sendEvent.
 * sendEvent records the snapshot in pendingEvents and forwards the id and callback to the m_2
 * listener set. Snapshots come from three builders that differ in their starting period id: the id
 * in the tracker's d field, the one in its f field, or an id and window index the caller supplies.
 * All three end in generateEventTime, which reads the player's state through a cast to y_2, so
 * setPlayer must run before any event-sending callback. Callbacks k and x refresh the tracker's d
 * field before building their snapshot.
 */
package app.analytics;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import ec.y1_2;

import j5.b0_2;
import j5.d1_2;
import j5.f0_2;
import j5.i0_2;
import j5.j0_2;
import j5.k0_2;
import j5.q0;
import j5.r0;
import j5.s0_2;
import j5.w_2;
import j5.x0_2;
import j5.z0_2;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

import m5.m_2;
import m5.t_2;
import m5.v_2;
import m5.z_2;

import n0.o_2;

import app.listeners.q_2;
import app.listeners.u_2;
import app.listeners.y_2;

import tf.c1_2;
import tf.e0_2;
import tf.h0_2;
import tf.h1_2;

import w.s1_2;

import z5.a0_2;
import z5.g0_2;
import z5.s_2;

public final class AnalyticsCollector implements i0_2, g0_2, t5.f_2 {

    /**
     * Shared q0 instance: it is stored as the tracker's a field and passed to timeline.g when a
     * tracked period's window index is resolved.
     */
    public final q0 window;

    public final t_2 clock;
    /**
     * Set only by setPlayer; every snapshot builder casts it to y_2, so the attached object must
     * be one.
     */
    public k0_2 player;
    /**
     * Replaced in setPlayer by an instance bound to the player's looper; sendEvent always uses
     * whichever instance is current at the time.
     */
    public m_2 listeners;
    public v_2 handler;
    public boolean released;
    /**
     * r0 instance passed to timeline.m when the event's window is not the player's current one.
     */
    public final r0 period;
    /**
     * The builders read these tracker fields: d and f hold period ids, c maps period ids to
     * timelines through get, and b is checked by setPlayer.
     */
    public final y1_2 mediaPeriodQueueTracker;

    /**
     * Holds the latest EventTime per event id. sendEvent overwrites the entry, so where two
     * callbacks share an id (27 for c and r, 10 for B and m), only the most recent snapshot is
     * kept.
     */
    public final SparseArray<EventTime> pendingEvents;

    public AnalyticsCollector(t_2 clock) {
        // A null clock raises NullPointerException, because throwing null does that.
        if (clock == null) {
            throw null;
        }

        this.clock = clock;
        String utilValue = z_2.a_5;
        // Listeners bind to the constructing thread's looper, or to the main looper when that
        // thread has none; setPlayer rebinds them later.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        o_2 listenerCallback = new o_2(26);
        this.listeners = new m_2(looper, clock, listenerCallback);
        this.window = new q0();
        this.period = new r0();

        y1_2 tracker = new y1_2();
        tracker.a = this.window;
        e0_2 listDefault = h0_2.b;
        tracker.b = c1_2.e;
        tracker.c = h1_2.g;
        this.mediaPeriodQueueTracker = tracker;
        this.pendingEvents = new SparseArray<>();
    }

    @Override
    public final void A(j5.g0_2 update) {
        sendEvent(generateCurrentPlaybackEventTime(), 13, new ListenerEvent(28));
    }

    @Override
    public final void B(j5.e0_2 error) {
        // Only a q5.k_2 error carries a period id, in its h field. When that id is non-null the
        // event is stamped for that period; otherwise it is stamped for the tracker's d period.
        a0_2 mediaPeriodId = error instanceof q5.k_2 ? ((q5.k_2) error).h : null;

        EventTime eventTime;
        if (mediaPeriodId != null) {
            eventTime = generateMediaPeriodEventTime(mediaPeriodId);
        } else {
            eventTime = generateCurrentPlaybackEventTime();
        }

        sendEvent(eventTime, 10, new o_2(21));
    }

    @Override
    public final void C(boolean z) {
        sendEvent(generateCurrentPlaybackEventTime(), 7, new o_2(17));
    }

    /**
     * Resolves the tracker's d period id; when d is null, it falls back to the player's current
     * window.
     */
    public final EventTime generateCurrentPlaybackEventTime() {
        return generateMediaPeriodEventTime((a0_2) this.mediaPeriodQueueTracker.d);
    }

    /**
     * Builds a snapshot in two halves. The event half comes from the given timeline, window index
     * and period id; the current half is read from the player and tracker at call time.
     */
    public final EventTime generateEventTime(s0_2 timeline, int windowIndex, a0_2 mediaPeriodId) {
        // When timeline.p() is true the period id is dropped, so the first position branch below
        // cannot be taken.
        if (timeline.p()) {
            mediaPeriodId = null;
        }
        // getClass() here, and on player elsewhere, only forces a NullPointerException on null.
        // The timestamp comes from SystemClock, not from the clock object.
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The event's window counts as current only when the timeline equals the player's A() and
        // the index also equals its w().
        boolean isCurrentWindow = timeline.equals(((y_2) this.player).A()) && windowIndex == ((y_2) this.player).w();

        long eventPositionMs = 0;

        // Three position cases. For an id whose b() is true, y() is used only if the player's u()
        // and v() match the id's b and c fields; otherwise the position is 0. For a current window
        // without such an id, t(k0) is used after e0(). Otherwise, when p() is false, it is the
        // window's k value from timeline.m, converted by z_2.R. Example: an id with b() true on a
        // non-current window yields 0.
        if (mediaPeriodId != null && mediaPeriodId.b()) {
            if (isCurrentWindow && ((y_2) this.player).u() == mediaPeriodId.b && ((y_2) this.player).v() == mediaPeriodId.c) {
                eventPositionMs = ((y_2) this.player).y();
            }
        } else if (isCurrentWindow) {
            y_2 player = (y_2) this.player;
            player.e0();
            eventPositionMs = player.t(player.k0);
        } else if (!timeline.p()) {
            eventPositionMs = z_2.R(timeline.m(windowIndex, this.period, 0L).k);
        }

        // The current half ignores the event's arguments, so an event about another period still
        // records where the player is now.
        a0_2 currentMediaPeriodId = (a0_2) this.mediaPeriodQueueTracker.d;
        s0_2 currentTimeline = ((y_2) this.player).A();
        int currentWindowIndex = ((y_2) this.player).w();
        long currentPositionMs = ((y_2) this.player).y();
        y_2 player2 = (y_2) this.player;
        player2.e0();
        // The buffered duration is k0.r converted with z_2.R, read after e0().
        long totalBufferedDurationMs = z_2.R(player2.k0.r);

        return new EventTime(elapsedRealtime, timeline, windowIndex, mediaPeriodId, eventPositionMs, currentTimeline, currentWindowIndex, currentMediaPeriodId, currentPositionMs, totalBufferedDurationMs);
    }

    /**
     * For a tracked id, uses the timeline the tracker's c map holds for it, and takes the window
     * index from timeline.g(id.a, window).c.
     */
    public final EventTime generateMediaPeriodEventTime(a0_2 mediaPeriodId) {
        this.player.getClass();
        s0_2 timeline = null;
        if (mediaPeriodId != null) {
            h1_2 map = (h1_2) this.mediaPeriodQueueTracker.c;
            timeline = (s0_2) map.get(mediaPeriodId);
        }
        if (mediaPeriodId != null && timeline != null) {
            return generateEventTime(timeline, timeline.g(mediaPeriodId.a, this.window).c, mediaPeriodId);
        }

        // Untracked period: describe the player's current window instead.
        int windowIndex = ((y_2) this.player).w();
        s0_2 currentTimeline = ((y_2) this.player).A();

        s0_2 selectedTimeline;
        // A player index at or beyond A().o() swaps in s0_2.a. Example: w() of 3 with o() of 3
        // selects s0_2.a, while 2 keeps the player's timeline. Either way no period id is passed.
        if (windowIndex >= currentTimeline.o()) {
            selectedTimeline = s0_2.a;
        } else {
            selectedTimeline = currentTimeline;
        }

        return generateEventTime(selectedTimeline, windowIndex, null);
    }

    /**
     * For an id found in the c map, the given windowIndex is ignored because
     * generateMediaPeriodEventTime derives its own. An id not found keeps the caller's index and
     * id but uses s0_2.a as the timeline. A null id applies the same o() bound check to the
     * caller's index.
     */
    public final EventTime generateEventTimeWithIndex(int windowIndex, a0_2 mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            h1_2 map = (h1_2) this.mediaPeriodQueueTracker.c;
            s0_2 timeline = (s0_2) map.get(mediaPeriodId);
            if (timeline != null) {
                return generateMediaPeriodEventTime(mediaPeriodId);
            } else {
                return generateEventTime(s0_2.a, windowIndex, mediaPeriodId);
            }
        } else {
            s0_2 currentTimeline = ((y_2) this.player).A();
            int windowCount = currentTimeline.o();
            s0_2 selectedTimeline;
            if (windowIndex >= windowCount) {
                selectedTimeline = s0_2.a;
            } else {
                selectedTimeline = currentTimeline;
            }
            return generateEventTime(selectedTimeline, windowIndex, null);
        }
    }

    /**
     * Like generateCurrentPlaybackEventTime, but starts from the tracker's f period id; callbacks
     * a, g, n, q and w use it.
     */
    public final EventTime generateReadingEventTime() {
        return generateMediaPeriodEventTime((a0_2) this.mediaPeriodQueueTracker.f);
    }

    /**
     * Stores the snapshot under id i, then passes only i and the callback to listeners.e.
     * Callbacks that need the snapshot, such as u_2 in a, are built with it.
     */
    public final void sendEvent(EventTime event, int i, m5.j j) {
        this.pendingEvents.put(i, event);
        m_2 currentListeners = this.listeners;
        currentListeners.e(i, j);
    }

    public final void setPlayer(k0_2 player, Looper looper) {
        boolean canSetPlayer;
        // A player may be attached when none is set yet, or when the tracker's b list reports
        // isEmpty(). The flag goes to m5.a_2.j before any field changes.
        if (this.player == null || ((h0_2) this.mediaPeriodQueueTracker.b).isEmpty()) {
            canSetPlayer = true;
        } else {
            canSetPlayer = false;
        }

        m5.a_2.j(canSetPlayer);
        // getClass() rejects a null player with NullPointerException before it is stored.
        player.getClass();
        this.player = player;
        this.handler = this.clock.a(looper, null);
        // The new listener instance is built from the old one's d set, i flag and a clock,
        // together with the new looper and an aj.k_2 callback holding this collector and the
        // player.
        m_2 oldListeners = this.listeners;
        aj.k_2 playerEvent = new aj.k_2(9, this, player);
        CopyOnWriteArraySet listenerSet = oldListeners.d;
        boolean strictMode = oldListeners.i;
        t_2 listenerClock = oldListeners.a;
        this.listeners = new m_2(listenerSet, looper, listenerClock, playerEvent, strictMode);
    }

    @Override
    public final void a(d1_2 size) {
        // The snapshot is created once and used both for the stored entry and inside the u_2
        // callback, so the two match.
        EventTime eventTime = generateReadingEventTime();
        sendEvent(eventTime, 25, new u_2(eventTime, size));
    }

    @Override
    public final void b(int i) {
        sendEvent(generateCurrentPlaybackEventTime(), 6, new o_2(19));
    }

    @Override
    public final void c(c1_2 items) {
        EventTime eventTime = generateCurrentPlaybackEventTime();
        sendEvent(eventTime, 27, new o_2(eventTime, items));
    }

    @Override
    public final void d(int i, a0_2 mediaPeriodId, s_2 loadEventInfo, s1_2 mediaLoadData, int i2) {
        // Load callbacks d, l, o, s and y use ids 1000 to 1004. Each stamps its event with the
        // window index and period id that the load reports.
        sendEvent(generateEventTimeWithIndex(i, mediaPeriodId), 1000, new ListenerEvent(5));
    }

    @Override
    public final void e(z0_2 info) {
        sendEvent(generateCurrentPlaybackEventTime(), 2, new o_2(23));
    }

    @Override
    public final void f(w_2 item, int i) {
        sendEvent(generateCurrentPlaybackEventTime(), 1, new r5.d_2(0));
    }

    @Override
    public final void g(int i) {
        sendEvent(generateReadingEventTime(), 21, new ListenerEvent(18));
    }

    @Override
    public final void h(int i) {
        sendEvent(generateCurrentPlaybackEventTime(), 4, new o_2(27));
    }

    @Override
    public final void i(x0_2 params) {
        sendEvent(generateCurrentPlaybackEventTime(), 19, new ListenerEvent(6));
    }

    @Override
    public final void j(b0_2 data) {
        sendEvent(generateCurrentPlaybackEventTime(), 28, new o_2(16));
    }

    @Override
    public final void k(int i) {
        k0_2 player = this.player;
        player.getClass();

        // Order matters. d is recomputed from the player, tracker b, tracker e and window, and X
        // receives the player's A() timeline, before the snapshot reads d. Reversing the order
        // would stamp the event with the old d value.
        y1_2 tracker = this.mediaPeriodQueueTracker;
        q0 window = (q0) tracker.a;

        h0_2 list = (h0_2) tracker.b;

        a0_2 mediaPeriod = (a0_2) tracker.e;

        tracker.d = y1_2.v(player, list, mediaPeriod, window);
        tracker.X(((y_2) player).A());

        EventTime eventTime = generateCurrentPlaybackEventTime();
        sendEvent(eventTime, 0, new ListenerEvent(29));
    }

    @Override
    public final void l(int i, a0_2 mediaPeriodId, s_2 loadEventInfo, s1_2 mediaLoadData) {
        sendEvent(generateEventTimeWithIndex(i, mediaPeriodId), 1002, new ListenerEvent(14));
    }

    @Override
    public final void m(j5.e0_2 error) {
        EventTime eventTime;
        a0_2 mediaPeriodId = error instanceof q5.k_2 ? ((q5.k_2) error).h : null;
        if (mediaPeriodId != null) {
            eventTime = generateMediaPeriodEventTime(mediaPeriodId);
        } else {
            eventTime = generateCurrentPlaybackEventTime();
        }
        sendEvent(eventTime, 10, new q5.t_2(eventTime, error, 5));
    }

    @Override
    public final void n(boolean z) {
        EventTime eventTime = generateReadingEventTime();
        sendEvent(eventTime, 23, new ListenerEvent(25));
    }

    @Override
    public final void o(int i, a0_2 mediaPeriodId, s_2 loadEventInfo, s1_2 mediaLoadData) {
        sendEvent(generateEventTimeWithIndex(i, mediaPeriodId), 1001, new ListenerEvent(16));
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
        // Uses id -1, which SparseArray stores like any other key.
        sendEvent(generateCurrentPlaybackEventTime(), -1, new o_2(15));
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        sendEvent(generateCurrentPlaybackEventTime(), 8, new o_2(29));
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
        sendEvent(generateCurrentPlaybackEventTime(), 9, new ListenerEvent(3));
    }

    @Override
    public final void p(j5.z_2 value) {
        sendEvent(generateCurrentPlaybackEventTime(), 14, new ListenerEvent(10));
    }

    @Override
    public final void q(int i, int i2) {
        EventTime eventTime = generateReadingEventTime();
        sendEvent(eventTime, 24, new ListenerEvent(4));
    }

    @Override
    public final void r(l5.c_2 group) {
        sendEvent(generateCurrentPlaybackEventTime(), 27, new ListenerEvent(1));
    }

    @Override
    public final void s(int i, a0_2 mediaPeriodId, s_2 loadEventInfo, s1_2 mediaLoadData, IOException iOException, boolean z) {
        EventTime eventTime = generateEventTimeWithIndex(i, mediaPeriodId);
        // The five-argument ListenerEvent keeps none of its arguments and always gets eventId 9.
        ListenerEvent listenerEvent = new ListenerEvent(eventTime, loadEventInfo, mediaLoadData, iOException, z);
        sendEvent(eventTime, 1003, listenerEvent);
    }

    @Override
    public final void t(boolean z) {
        sendEvent(generateCurrentPlaybackEventTime(), 3, new ListenerEvent(20));
    }

    @Override
    public final void u(k0_2 player, j5.h0_2 events) {
    }

    @Override
    public final void v(int i, boolean z) {
        sendEvent(generateCurrentPlaybackEventTime(), 5, new o_2(22));
    }

    @Override
    public final void w(float f) {
        sendEvent(generateReadingEventTime(), 22, new r5.d_2(1));
    }

    @Override
    public final void x(int i, j0_2 previous, j0_2 current) {
        // i of 1 clears released; no other value of i changes it here.
        if (i == 1) {
            this.released = false;
        }
        k0_2 player = this.player;
        player.getClass();
        y1_2 tracker = this.mediaPeriodQueueTracker;

        h0_2 list = (h0_2) tracker.b;
        q0 window = (q0) tracker.a;

        a0_2 mediaPeriod = (a0_2) tracker.e;

        // Only d is refreshed before the snapshot, and X is not called, unlike in k. The q_2
        // callback carries the snapshot, i and both positions.
        tracker.d = y1_2.v(player, list, mediaPeriod, window);
        EventTime eventTime = generateCurrentPlaybackEventTime();
        sendEvent(eventTime, 11, new q_2(eventTime, i, previous, current));
    }

    @Override
    public final void y(int i, a0_2 mediaPeriodId, s1_2 mediaLoadData) {
        EventTime eventTime = generateEventTimeWithIndex(i, mediaPeriodId);
        sendEvent(eventTime, 1004, new aj.k_2(10, eventTime, mediaLoadData));
    }

    @Override
    public final void z(f0_2 state) {
        sendEvent(generateCurrentPlaybackEventTime(), 12, new o_2(13));
    }
}
