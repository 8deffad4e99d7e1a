/*
 * A callback whose behaviour is chosen by an integer eventId fixed at construction. invoke casts
 * its argument to r5.b_2 and switches on the id. Every case except 9 only calls getClass(), which
 * throws NullPointerException on a null argument and otherwise has no effect. Case 9 casts the
 * argument to r5.j and sets its w field to 1. This eventId is separate from the id that
 * AnalyticsCollector.sendEvent stores; for example, d sends id 1000 with ListenerEvent(5).
 */
package app.analytics;

import java.io.IOException;

import w.s1_2;

import z5.s_2;

public final class ListenerEvent implements m5.j {

    /**
     * Values 0 to 28 each have their own case; any other value reaches default, which behaves like
     * the plain cases.
     */
    public final int eventId;

    public ListenerEvent(int i) {
        this.eventId = i;
    }

    /**
     * Always yields eventId 9 and keeps none of its arguments; among the collector's callbacks,
     * only s builds a ListenerEvent this way.
     */
    public ListenerEvent(EventTime eventTime, s_2 loadEventInfo, s1_2 mediaLoadData, IOException error, boolean z) {
        this.eventId = 9;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.eventId;
        // The cast happens before the switch, so an argument that is not an r5.b_2 fails with
        // ClassCastException for every id.
        r5.b_2 player = (r5.b_2) obj;
        switch (i) {
            case 0:
                player.getClass();
                break;
            case 1:
                player.getClass();
                break;
            case 2:
                player.getClass();
                break;
            case 3:
                player.getClass();
                break;
            case 4:
                player.getClass();
                break;
            case 5:
                player.getClass();
                break;
            case 6:
                player.getClass();
                break;
            case 7:
                player.getClass();
                break;
            case 8:
                player.getClass();
                break;
            case 9:
                // A second cast: for id 9 the argument must also be an r5.j.
                r5.j target1 = (r5.j) player;
                target1.getClass();
                target1.w = 1;
                break;
            case 10:
                player.getClass();
                break;
            case 11:
                player.getClass();
                break;
            case 12:
                player.getClass();
                break;
            case 13:
                player.getClass();
                break;
            case 14:
                player.getClass();
                break;
            case 15:
                player.getClass();
                break;
            case 16:
                player.getClass();
                break;
            case 17:
                player.getClass();
                break;
            case 18:
                player.getClass();
                break;
            case 19:
                player.getClass();
                break;
            case 20:
                player.getClass();
                break;
            case 21:
                player.getClass();
                break;
            case 22:
                player.getClass();
                break;
            case 23:
                player.getClass();
                break;
            case 24:
                player.getClass();
                break;
            case 25:
                player.getClass();
                break;
            case 26:
                player.getClass();
                break;
            case 27:
                player.getClass();
                break;
            case 28:
                player.getClass();
                break;
            default:
                player.getClass();
                break;
        }
    }
}
