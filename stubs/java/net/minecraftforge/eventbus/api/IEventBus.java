// Stand-in for Forge 47.
package net.minecraftforge.eventbus.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

    boolean post(Event event);

    /** A bus that hands each event to the listeners of its class, in the order they were added. */
    static IEventBus create() {
        List<Object[]> listeners = new ArrayList<>();
        return new IEventBus() {
            // Priority and the cancelled flag are ignored here; Forge runs higher priorities
            // first.
            @Override public <T extends Event> void addListener(EventPriority p, boolean rc, Class<T> type, Consumer<T> consumer) {
                listeners.add(new Object[] {type, consumer});
            }

            @SuppressWarnings("unchecked")
            @Override public boolean post(Event event) {
                for (Object[] l : new ArrayList<>(listeners))
                    if (((Class<?>) l[0]).isInstance(event)) ((Consumer<Event>) l[1]).accept(event);
                return false;
            }
        };
    }
}
