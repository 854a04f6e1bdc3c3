/*
 * Forwards EventBus events to a listener it holds only weakly, so the bus does not keep the
 * listener alive.
 */
package com.peldavia.dbdesigner;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ALL")
public class WeakEventDispatcher {

    public interface HeavyListener {
        void receiveEvent(Object event);
    }

    private final EventBus eventBus;
    private final WeakReference<HeavyListener> ref;

    public WeakEventDispatcher(HeavyListener listener, EventBus eventBus) {
        ref = new WeakReference<>(listener);
        this.eventBus = eventBus;
    }

    @Subscribe
    public void subscribe(Object event) {
        HeavyListener heavyListener = ref.get();
        if (heavyListener == null) {
            eventBus.unregister(this);
        } else {
            heavyListener.receiveEvent(event);
        }
    }
}
