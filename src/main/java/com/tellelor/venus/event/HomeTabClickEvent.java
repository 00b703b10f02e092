/*
 * Event holding one int type value in a public field.
 */
package com.tellelor.venus.event;

public class HomeTabClickEvent extends BaseEvent {

    public int type;

    public HomeTabClickEvent(int type) {
        this.type = type;
    }
}
