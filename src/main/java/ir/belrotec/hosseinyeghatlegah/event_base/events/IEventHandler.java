/*
 * Callback that EventsProvider.trigger calls with the trigger's two data arguments.
 */
package ir.belrotec.hosseinyeghatlegah.event_base.events;

public interface IEventHandler {

    void OnTriggered(Object data, Object data2);

}
