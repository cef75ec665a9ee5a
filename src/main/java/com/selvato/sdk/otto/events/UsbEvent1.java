/*
 * Empty BaseEvent; it carries nothing beyond its own type.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class UsbEvent1 implements BaseEvent{
}
