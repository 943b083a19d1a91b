/*
 * Holds the single shared EventsProvider that all registrations and triggers go through.
 */
package ir.belrotec.hosseinyeghatlegah.event_base;

import ir.belrotec.hosseinyeghatlegah.event_base.events.EventsProvider;

public class EventsManager {

    public static EventsProvider current = new EventsProvider();

}
