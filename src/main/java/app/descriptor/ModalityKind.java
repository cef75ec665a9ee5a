/*
 * Nine shared ModalityKind constants built through KindBase. Every constant is constructed with
 * 23, so their constructor state is identical and only reference comparison distinguishes, for
 * example, OPEN from SEALED.
 */
package app.descriptor;

public final class ModalityKind extends KindBase {

    public static final ModalityKind OPEN = new ModalityKind(23);
    public static final ModalityKind CLOSED = new ModalityKind(23);
    public static final ModalityKind ABSTRACT = new ModalityKind(23);
    public static final ModalityKind SEALED = new ModalityKind(23);
    public static final ModalityKind INTERFACE = new ModalityKind(23);
    public static final ModalityKind ANNOTATION = new ModalityKind(23);
    public static final ModalityKind ENUM_CLASS = new ModalityKind(23);
    public static final ModalityKind OBJECT = new ModalityKind(23);
    public static final ModalityKind VALUE = new ModalityKind(23);

    public ModalityKind(int i) {
        super(i);
    }
}
