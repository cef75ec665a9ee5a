/*
 * BaseEvent with no payload, told apart by class from USBEvents, which carries a connect flag.
 */
package com.selvato.sdk.otto.events;

import support.common.tools.bus.BaseEvent;

public class USBEvent implements BaseEvent{

}
