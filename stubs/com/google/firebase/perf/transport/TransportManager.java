// Stand-in for Performance Monitoring's transport: keeps the events it is given (nothing is uploaded).
package com.google.firebase.perf.transport;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.perf.PerfEvent;

public class TransportManager {
    public final ConcurrentLinkedQueue<PerfEvent> pendingEvents = new ConcurrentLinkedQueue<>();

    public static void c(TransportManager manager, PerfEvent event) {
        manager.pendingEvents.add(event);
    }
}
