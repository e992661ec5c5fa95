package app.access;

/**
 * Argument class of an accessibility action; named only as a class literal.
 */
public class TextAction {
}
