// Stand-in for RongCloud's io.rong.eventbus.EventBus (event bus bundled with the IM SDK, not served by any Maven
// registry): keeps the latest sticky event of each class.
package io.rong.eventbus;

import java.util.HashMap;
import java.util.Map;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();
    private final Map<Class<?>, Object> stickyEvents = new HashMap<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void postSticky(Object event) {
        if (event != null) {
            stickyEvents.put(event.getClass(), event);
        }
    }

    public <T> T getStickyEvent(Class<T> eventType) {
        return eventType.cast(stickyEvents.get(eventType));
    }
}
