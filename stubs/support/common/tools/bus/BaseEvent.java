/*
 * Stand-in for the gamepad SDK's event marker (shrunk name support.common.tools.bus.BaseEvent); the SDK's
 * core is not in the tree and no registry serves it. Every event the SDK posts on its bus implements it.
 */
package support.common.tools.bus;

public interface BaseEvent {
}
