/*
 * One handler registration: its group, optional unique name, handler, Id and activity string.
 */
package ir.belrotec.hosseinyeghatlegah.event_base.events;

public class EventProp {

    public String Group;
    public String UniqueName;
    public IEventHandler Handler;
    public String Id;
    public String RefActivityName;

}
