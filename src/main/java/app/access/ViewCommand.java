package app.access;

/**
 * The command handler type of an AccessibilityActionCompat.
 */
public interface ViewCommand {
}
