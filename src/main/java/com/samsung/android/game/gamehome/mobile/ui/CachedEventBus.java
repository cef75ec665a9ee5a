/*
 * In-process publish/subscribe bus keyed by Event. Events marked cached also keep their last data
 * and replay it to each new observer as it registers. Observers are held in per-event lists in
 * registration order, and release drops all observers and all cached data.
 */
package com.samsung.android.game.gamehome.mobile.ui;

import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.scope.PerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class CachedEventBus {
    private final HashMap<Event, Object> mEvents;
    private final HashMap<Event, List<Observer>> mObservers;

    @Inject
    public CachedEventBus() {
        mEvents = new HashMap<>();
        mObservers = new HashMap<>();
    }

    /**
     * Creates and stores an empty list on first use, so even publishing an event with no observers
     * adds a map entry.
     */
    private List<CachedEventBus.Observer> getObserver(Event event) {
        List<Observer> observers = mObservers.get(event);
        if (observers == null) {
            observers = new ArrayList<>();
            mObservers.put(event, observers);
        }
        return observers;
    }

    public void publish(Event event) {
        publish(event, null);
    }

    public void publish(Event event, Object data) {
        // Null data is cached too, replacing any earlier value.
        if (event.isCached()) {
            mEvents.put(event, data);
        }

        List<CachedEventBus.Observer> observers = getObserver(event);
        // Observers run synchronously, in registration order. The list is iterated directly, so an
        // onEvent must not register or unregister observers of the same event, or ArrayList throws
        // ConcurrentModificationException.
        for (Observer observer : observers) {
            observer.onEvent(data);
        }
    }

    public void register(Observer observer, Event... events) {

        for (Event event : events) {
            getObserver(event).add(observer);
            if (event.isCached()) {
                // This runs even if the event was never published; in that case mEvents.get gives
                // null and the observer gets onEvent(null). Registering the same observer twice
                // adds it twice, so it receives each event twice.
                observer.onEvent(mEvents.get(event));
            }
        }
    }

    public void unregister(Observer... observers) {
        for (Observer observer : observers) {
            for (List<Observer> observerList : mObservers.values()) {
                // List.remove drops only the first occurrence in each list, so an observer
                // registered twice stays registered once.
                observerList.remove(observer);
            }
        }
    }

    public void release() {
        mObservers.clear();
        mEvents.clear();
    }



    public interface Observer {
        void onEvent(@Nullable Object object);
    }

    public enum Event {
        ON_RESUME               (false),
        ON_PAUSE                (false),
        ON_SAVE_STATE           (false),
        ON_RESTORE_STATE        (false),
        RELOAD_BUDGES           (false),
        GET_MAIN_SCREEN_DATA    (true),
        LOCATE_TO_GAME          (false),
        ON_ROTATION_CHANGED     (true),
        ON_ORIENTATION_CHANGED  (true),
        ;


        /**
         * Fixed per constant: true only for GET_MAIN_SCREEN_DATA, ON_ROTATION_CHANGED and
         * ON_ORIENTATION_CHANGED.
         */
        private boolean is_cached;

        Event(boolean isCached) {
            is_cached = isCached;
        }

        public boolean isCached() {
            return is_cached;
        }
    }
}
