/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with an integer id, an
 * optional ViewCommand handler and an optional argument class. The static initializer builds a
 * fixed table of actions once, when the class loads, and keeps a handful of them in public static
 * fields. The rest are constructed and then dropped. Equality and hashing go only through the
 * wrapped platform action, so two wrappers match exactly when their platform actions are equal.
 * toString asks ActionNames for a symbolic name and falls back to the action's label when the id
 * is unknown.
 */
package app.access;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityActionCompat {
    /**
     * Assigned only in the static block below; every other action built there is not kept anywhere
     * in this class.
     */
    public static final AccessibilityActionCompat clickAction;
    public static final AccessibilityActionCompat copyAction;
    public static final AccessibilityActionCompat cutAction;
    public static final AccessibilityActionCompat scrollBackwardAction;
    public static final AccessibilityActionCompat scrollDownAction;
    public static final AccessibilityActionCompat scrollForwardAction;
    public static final AccessibilityActionCompat setSelectionAction;
    public static final AccessibilityActionCompat scrollUpAction;
    /**
     * The id given to the constructor. When a platform object is passed in, this is the resource
     * id argument and can differ from what getId returns, since getId reads the platform action.
     */
    public final int actionId;
    /**
     * Null for every action built in this class; only callers of the five-argument constructor can
     * supply a handler.
     */
    public final ViewCommand commandHandler;
    /**
     * Declared as Object, but getId and toString cast it to
     * AccessibilityNodeInfo.AccessibilityAction, so anything else passed to the constructor fails
     * with ClassCastException there.
     */
    public final Object platformAction;
    /**
     * Class describing the arguments the action takes, or null for actions that take none.
     */
    public final Class viewClass;

    static {
        // These ids are single bits, from 1 up to 2097152 (1 << 21). Each builds its own platform
        // action from that id with a null label.
        new AccessibilityActionCompat(1);
        new AccessibilityActionCompat(2);
        new AccessibilityActionCompat(4);
        new AccessibilityActionCompat(8);
        clickAction = new AccessibilityActionCompat(16);
        new AccessibilityActionCompat(32);
        new AccessibilityActionCompat(64);
        new AccessibilityActionCompat(128);
        // Actions that take arguments carry the class that describes those arguments.
        new AccessibilityActionCompat(256, SelectableAction.class);
        new AccessibilityActionCompat(512, SelectableAction.class);
        new AccessibilityActionCompat(1024, TextAction.class);
        new AccessibilityActionCompat(2048, TextAction.class);
        scrollForwardAction = new AccessibilityActionCompat(4096);
        scrollBackwardAction = new AccessibilityActionCompat(8192);
        copyAction = new AccessibilityActionCompat(16384);
        new AccessibilityActionCompat(32768);
        cutAction = new AccessibilityActionCompat(65536);
        setSelectionAction = new AccessibilityActionCompat(131072, TextCursorAction.class);
        new AccessibilityActionCompat(262144);
        new AccessibilityActionCompat(524288);
        new AccessibilityActionCompat(1048576);
        new AccessibilityActionCompat(2097152, ValueAction.class);
        // Read once here; each later row passes the platform constant only when the device is new
        // enough.
        int sdkInt = Build.VERSION.SDK_INT;
        // The platform action is passed in ready-made, and the second argument is only stored in
        // actionId.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN, android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION, android.R.id.accessibilityActionScrollToPosition, null, null, ScrollToPositionAction.class);
        scrollUpAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT, android.R.id.accessibilityActionScrollLeft, null, null, null);
        scrollDownAction = new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN, android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT, android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below SDK 29 the ternary gives null, so the constructor builds new
        // AccessibilityAction(android.R.id.accessibilityActionPageUp, null) instead of using the
        // platform constant.
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null, android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null, android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null, android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 29 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null, android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK, android.R.id.accessibilityActionContextClick, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 24 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null, android.R.id.accessibilityActionSetProgress, null, null, ProgressAction.class);
        new AccessibilityActionCompat(sdkInt >= 26 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null, android.R.id.accessibilityActionMoveWindow, null, null, MoveWindowAction.class);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null, android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 28 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null, android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null, android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 30 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null, android.R.id.accessibilityActionImeEnter, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null, android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null, android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 32 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null, android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(sdkInt >= 33 ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null, android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // ScrollInDirectionAction.action() is only evaluated on SDK 34 and above, because the
        // ternary short-circuits.
        new AccessibilityActionCompat(sdkInt >= 34 ? ScrollInDirectionAction.action() : null, android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /**
     * No label, handler or argument class; the platform action is built from the id alone.
     */
    public AccessibilityActionCompat(int actionId) {
        this(null, actionId, null, null, null);
    }

    /**
     * Reads the id from the platform action rather than from actionId. For the bit ids the two
     * agree, because the platform action was built from that same id.
     */
    public final int getId() {
        return ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getId();
    }

    @Override
    public final boolean equals(Object obj) {
        // Only platformAction is compared; actionId, commandHandler and viewClass play no part in
        // equality.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessibilityActionCompat)) {
            return false;
        }
        Object obj2 = ((AccessibilityActionCompat) obj).platformAction;
        Object obj3 = this.platformAction;
        if (obj3 == null) {
            if (obj2 != null) {
                return false;
            }
        } else if (!obj3.equals(obj2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same field equals compares, keeping the two consistent. The constructor never
        // leaves platformAction null, so the 0 result is not reached through it.
        Object obj = this.platformAction;
        if (obj != null) {
            return obj.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilityActionCompat: ");
        // For example, an id ActionNames does not know, with the label "Delete", prints as
        // "AccessibilityActionCompat: Delete".
        String name = ActionNames.symbolicName(this.actionId);
        // The label is used only for unknown ids; a null label keeps "ACTION_UNKNOWN".
        if (name.equals("ACTION_UNKNOWN") && ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel() != null) {
            name = ((AccessibilityNodeInfo.AccessibilityAction) this.platformAction).getLabel().toString();
        }
        sb.append(name);
        return sb.toString();
    }

    public AccessibilityActionCompat(int actionId, Class cls) {
        this(null, actionId, null, null, cls);
    }

    /**
     * A null obj makes a fresh platform action from actionId and the label str; otherwise obj is
     * stored as given.
     */
    public AccessibilityActionCompat(Object obj, int actionId, String str, ViewCommand command, Class cls) {
        this.actionId = actionId;
        this.commandHandler = command;
        if (obj == null) {
            this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, str);
        } else {
            this.platformAction = obj;
        }
        this.viewClass = cls;
    }
}
