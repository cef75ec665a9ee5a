/*
 * Abstract TypeDescriptor that implements none of the interface methods, leaving all of them to
 * subclasses.
 */
package app.descriptor;

public abstract class KotlinDescriptorBase implements TypeDescriptor {
}
