// Stand-in for Firebase In-App Messaging's analytics events manager (not served): the trigger
// event names of the fetched campaigns are published to its sink, which keeps the last set.
package com.google.firebase.inappmessaging.internal

class AnalyticsEventsManager {
    val eventSink = EventSink()

    class EventSink {
        var events: Set<String> = emptySet()
            private set

        fun publish(events: Set<String>) {
            this.events = events
        }
    }
}
