/*
 * Empty BaseEvent; it carries no mode value, only its own type.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class DeviceModeEvent implements BaseEvent {
}
