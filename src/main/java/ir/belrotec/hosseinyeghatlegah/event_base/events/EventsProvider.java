package ir.belrotec.hosseinyeghatlegah.event_base.events;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handlers keyed by group, then by Id. A second index maps each activity string to its
 * registrations so that remove(Context) can drop them all. Both maps are plain HashMaps, guarded
 * by this provider's lock, since push messages trigger events from another thread.
 */
public class EventsProvider {

    private HashMap<String, HashMap<String, EventProp>> handlers = new HashMap<>();
    private HashMap<String, List<EventActivityMap>> activityMapper = new HashMap<>();

    public void register(Context refActivity, String group, IEventHandler eventsHandler) {
        register(refActivity, group, null, eventsHandler);
    }

    public synchronized void register(Context refActivity, String group, String uniqueName, IEventHandler eventsHandler) {
        if (group == null) return;
        if (refActivity == null) return;
        if (eventsHandler == null) return;
        if (!handlers.containsKey(group)) {
            HashMap<String, EventProp> h = new HashMap<>();
            handlers.put(group, h);
        }
        EventProp handler = new EventProp();
        handler.Group = group;
        // The Id combines the activity string with the call site of register. Two registrations
        // from the same activity and call site get the same Id, so the later one replaces the
        // earlier in the group map.
        handler.Id = refActivity.toString() + getUniqueID(refActivity);
        handler.UniqueName = uniqueName;
        handler.Handler = eventsHandler;
        handler.RefActivityName = refActivity.toString();
        // The group map was created above if missing, so get is never null here.
        handlers.get(group).put(handler.Id, handler);
        // Recorded under the activity string so that remove(Context) can find this entry.
        addActivityMapper(refActivity, handler.Group, handler.Id);
    }

    private void addActivityMapper(Context refActivity, String group, String uid) {
        String activityName = refActivity.toString();
        if (!activityMapper.containsKey(activityName)) {
            List<EventActivityMap> h = new ArrayList<>();
            activityMapper.put(activityName, h);
        }
        List<EventActivityMap> myList = activityMapper.get(activityName);
        EventActivityMap map = new EventActivityMap();
        map.Id = uid;
        map.GroupName = group;
        myList.add(map);
    }

    /**
     * Removes every handler registered with this context, across all groups. A second call does
     * nothing because the index entry is gone.
     */
    public synchronized void remove(Context refActivity) {
        if (refActivity == null) return;
        String activityName = refActivity.toString();
        List<EventActivityMap> filteredMapper = activityMapper.get(activityName);
        if (filteredMapper == null) return;
        for (EventActivityMap row : filteredMapper) {
            if (handlers.containsKey(row.GroupName)) {
                // The entry may already have been removed by group or by name, hence the checks.
                if (handlers.get(row.GroupName).containsKey(row.Id)) {
                    handlers.get(row.GroupName).remove(row.Id);
                }
            }
        }
        activityMapper.remove(activityName);
    }

    /**
     * Drops the whole group for every activity; refActivity is ignored. Index rows left behind are
     * skipped later by remove(Context).
     */
    public synchronized void remove(Context refActivity, String group) {
        if (!handlers.containsKey(group)) return;
        handlers.remove(group);
    }

    /**
     * Removes only the first handler whose UniqueName matches. When names repeat, HashMap order
     * decides which one goes. refActivity is ignored.
     */
    public synchronized void remove(Context refActivity, String group, String uniqueName) {
        if (group == null || uniqueName == null) return;
        if (!handlers.containsKey(group)) return;
        HashMap<String, EventProp> filtered = handlers.get(group);
        String uid = null;
        for (Map.Entry<String, EventProp> row : filtered.entrySet()) {
            if (uniqueName.equals(row.getValue().UniqueName)) {
                uid = row.getValue().Id;
                break;
            }
        }
        // Removal happens after the loop so the entry set is not modified while it is being
        // iterated.
        if (uid != null) filtered.remove(uid);
    }

    public void trigger(String eventName, Object data) {
        trigger(eventName, data, null);
    }

    /**
     * eventName is a group name. Handlers run synchronously in HashMap order, so registering or
     * removing in the same group from inside a handler throws ConcurrentModificationException.
     */
    public synchronized void trigger(String eventName, Object data, Object data2) {
        if (!handlers.containsKey(eventName)) return;
        HashMap<String, EventProp> evnts = handlers.get(eventName);
        for (Map.Entry<String, EventProp> h : evnts.entrySet()) {
            h.getValue().Handler.OnTriggered(data, data2);
        }
    }

    // Builds an id from the class, method and line of the code that called register
    private static String getUniqueID(Context refActivity) {
        // The VM's own frames come first (two on ART, one on the JVM), then this class's (one more
        // for the three-argument register) and those of the owner's superclasses (MainActivity's
        // registerEvent): the call site is the first frame past those.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int i = 0;
        while (!stack[i].getClassName().equals(EventsProvider.class.getName())) i++;
        while (stack[i].getClassName().equals(EventsProvider.class.getName()) || inherited(stack[i].getClassName(), refActivity)) i++;
        StackTraceElement stackTraceElement = stack[i];
        String methodName = stackTraceElement.getMethodName();
        String className = stackTraceElement.getClassName();
        int lineNum = stackTraceElement.getLineNumber();
        return className + ":" + methodName + ":" + lineNum;
    }

    private static boolean inherited(String className, Context refActivity) {
        for (Class<?> c = refActivity.getClass().getSuperclass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(className)) return true;
        }
        return false;
    }

    /**
     * Reverse-index row linking an activity to one registration.
     */
    class EventActivityMap {
        public String GroupName;
        public String Id;
    }
}
