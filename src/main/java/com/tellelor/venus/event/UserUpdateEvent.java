/*
 * Fieldless event: its class alone distinguishes it from other BaseEvent subclasses.
 */
package com.tellelor.venus.event;

public class UserUpdateEvent extends BaseEvent {
}
