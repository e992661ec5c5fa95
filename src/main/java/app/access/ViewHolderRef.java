/*
 * Holds one object of any type, set once when built.
 */
package app.access;

public final class ViewHolderRef {
    public final Object target;

    public ViewHolderRef(Object target) {
        this.target = target;
    }
}
