/*
 * Checks event registration, triggering and removal in EventsProvider, plus the shared
 * EventsManager.current instance. Handlers made by handler() add their tag to got. fired() clears
 * got, triggers one group with null data and returns the tags sorted, so the tests don't depend on
 * the order in which handlers run. owner() makes a fresh ContextWrapper on each call, so owners
 * that need to be removed later are kept in variables.
 */
package ir.belrotec.hosseinyeghatlegah.event_base;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ir.belrotec.hosseinyeghatlegah.event_base.events.EventsProvider;
import ir.belrotec.hosseinyeghatlegah.event_base.events.IEventHandler;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventsManagerTest {

    private final List<String> got = new ArrayList<>();

    private static Context owner() {
        return new ContextWrapper(RuntimeEnvironment.getApplication());
    }

    private IEventHandler handler(String tag) {
        return (data, data2) -> got.add(tag);
    }

    private List<String> fired(EventsProvider events, String group) {
        got.clear();
        events.trigger(group, null);
        Collections.sort(got);
        return new ArrayList<>(got);
    }

    @Test
    public void triggerReachesTheGroupsHandlersWithItsData() {
        EventsManager.current.register(owner(), "t1.a", (data, data2) -> got.add(data + " " + data2));
        EventsManager.current.register(owner(), "t1.b", handler("b"));
        EventsManager.current.trigger("t1.a", 1, 2);
        EventsManager.current.trigger("t1.a", 3);
        EventsManager.current.trigger("t1.none", 4);
        // A trigger with a single value gives the handler null as its second value, and a group
        // with no handlers fires nothing.
        assertEquals(Arrays.asList("1 2", "3 null"), got);
    }

    /** An owner that registers through a helper of its superclass, as activities do through MainActivity. */
    static class Base extends ContextWrapper {
        Base() {
            super(RuntimeEnvironment.getApplication());
        }

        void registerEvent(EventsProvider events, String group, IEventHandler handler) {
            events.register(this, group, handler);
        }
    }

    static class Screen extends Base {
    }

    @Test
    public void eachCallSiteKeepsItsHandlerAndARepeatedSiteReplacesIt() {
        EventsProvider events = new EventsProvider();
        Screen screen = new Screen();
        // Both of these registrations reach register from the same line in Base, yet both are
        // kept, so the call site that counts is the test line that calls the helper.
        screen.registerEvent(events, "g3", handler("one"));
        screen.registerEvent(events, "g3", handler("two"));
        events.register(screen, "g3", "n", handler("three"));
        events.register(screen, "g3", "n", handler("four"));
        // One line registers twice in this loop, so "six" replaces "five"; the named pair above
        // sits on two lines, so "three" and "four" both stay.
        for (String tag : new String[]{"five", "six"}) {
            events.register(screen, "g3", handler(tag));
        }
        assertEquals(Arrays.asList("four", "one", "six", "three", "two"), fired(events, "g3"));
    }

    @Test
    public void removesByOwnerGroupAndFirstMatchingName() {
        EventsProvider events = new EventsProvider();
        Context a = owner(), d = owner();
        events.register(a, "g1", "x", handler("a1"));
        events.register(a, "g2", "x", handler("a2"));
        events.register(owner(), "g1", "y", handler("b1"));
        events.register(owner(), "g1", "x", handler("c1"));
        events.register(d, "g2", handler("d2"));

        // Removing an owner drops its handlers in every group; the second call finds nothing and
        // changes nothing.
        events.remove(a);
        events.remove(a);
        assertEquals(Arrays.asList("b1", "c1"), fired(events, "g1"));
        assertEquals(Collections.singletonList("d2"), fired(events, "g2"));

        // With a's handlers already gone, this still drops c1, which another owner registered
        // under "x", so the three-argument form is expected to match on group and name.
        events.remove(a, "g1", "x");
        assertEquals(Collections.singletonList("b1"), fired(events, "g1"));
        events.register(owner(), "g1", "y", handler("e1"));
        // Two "y" handlers exist here, and only the first match goes, leaving one.
        events.remove(null, "g1", "y");
        assertEquals(1, fired(events, "g1").size());

        // d2 belongs to d, not a, yet the group is emptied, so the two-argument form is expected
        // to clear the whole group.
        events.remove(a, "g2");
        assertEquals(Collections.emptyList(), fired(events, "g2"));
        events.remove(d);
    }
}
