package com.tellelor.venus.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Events are sent on the default EventBus.
 */
public abstract class BaseEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
