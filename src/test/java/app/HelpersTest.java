/*
 * Robolectric tests of the accessibility and window helpers, each run on a fresh bare Activity
 * built in start. They check that AccessibilityActionCompat names and compares actions by id, and
 * that the node provider forwards calls to a HostViewHelper. They also check that the dropdown
 * icon leaves the accessibility tree only for a non-editable field under touch exploration, that
 * ImeHider hides the keyboard by either route, and the flag changes made by SystemBarsAppearance
 * and WindowFlagsHelper.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.access.AccessibilityActionCompat;
import app.access.AccessibilityNodeProviderImpl;
import app.access.ActionNames;
import app.access.AutoCompleteHolder;
import app.access.TouchExplorationListener;
import app.access.ViewHolderRef;
import app.compat.HostViewHelper;
import app.compat.ImeHider;
import app.compat.SystemBarsAppearance;
import app.compat.WindowFlagsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void actionsWrapThePlatformActionTheirNameSays() {
        // toString is the class name plus the symbolic name of the id from ActionNames, so these
        // four strings pin both the wrapped action and the lookup.
        assertEquals("AccessibilityActionCompat: ACTION_COPY", AccessibilityActionCompat.copyAction.toString());
        assertEquals("AccessibilityActionCompat: ACTION_CUT", AccessibilityActionCompat.cutAction.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SET_SELECTION", AccessibilityActionCompat.setSelectionAction.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_UP", AccessibilityActionCompat.scrollUpAction.toString());
        assertEquals(AccessibilityNodeInfo.ACTION_COPY, AccessibilityActionCompat.copyAction.getId());
        // platformAction must equal the platform's ACTION_SCROLL_UP, and AccessibilityAction
        // judges equality by id.
        assertEquals(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP, AccessibilityActionCompat.scrollUpAction.platformAction);
        // A fresh instance built from the click id equals the shared clickAction and has the same
        // hash, so here equality goes by id, not by identity.
        AccessibilityActionCompat click = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK);
        assertEquals(AccessibilityActionCompat.clickAction, click);
        assertEquals(AccessibilityActionCompat.clickAction.hashCode(), click.hashCode());
        assertNotEquals(AccessibilityActionCompat.copyAction, AccessibilityActionCompat.cutAction);
    }

    @Test
    public void unknownActionPrintsItsLabelElseUnknown() {
        // A label wins over the symbolic name. 0x7f0a0001 has no case in ActionNames, so without a
        // label the text is ACTION_UNKNOWN.
        assertEquals("AccessibilityActionCompat: Archive", new AccessibilityActionCompat(null, 0x7f0a0001, "Archive", null, null).toString());
        assertEquals("AccessibilityActionCompat: ACTION_UNKNOWN", new AccessibilityActionCompat(0x7f0a0001).toString());
    }

    @Test
    public void nodeProviderForwardsToTheHost() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The anonymous host answers only for virtual view 1, and only for a click there.
        // findFocusedNode is not overridden, so findFocus must pass the base class's null through.
        AccessibilityNodeProviderImpl provider = new AccessibilityNodeProviderImpl(new HostViewHelper(0, null) {
            @Override
            public ActionNames createNodeInfo(int virtualViewId) {
                return virtualViewId == 1 ? new ActionNames(node) : null;
            }

            @Override
            public boolean performNodeAction(int virtualViewId, int action, Bundle bundle) {
                return virtualViewId == 1 && action == AccessibilityNodeInfo.ACTION_CLICK;
            }
        });
        // assertSame shows that the provider returns the node unwrapped from ActionNames, not a
        // copy of it.
        assertSame(node, provider.createAccessibilityNodeInfo(1));
        assertNull(provider.createAccessibilityNodeInfo(2));
        assertNull(provider.findFocus(AccessibilityNodeInfo.FOCUS_ACCESSIBILITY));
        assertTrue(provider.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null));
        assertFalse(provider.performAction(1, AccessibilityNodeInfo.ACTION_LONG_CLICK, null));
    }

    @Test
    public void dropdownIconFollowsTouchExploration() {
        AutoCompleteHolder holder = new AutoCompleteHolder();
        holder.textView = new AutoCompleteTextView(activity);
        // TYPE_NULL makes the field non-editable by InputUtils, which is the case where the icon
        // is dropped from accessibility.
        holder.textView.setInputType(InputType.TYPE_NULL);
        holder.view = new View(activity);
        AccessibilityManager manager = activity.getSystemService(AccessibilityManager.class);
        manager.addTouchExplorationStateChangeListener(new TouchExplorationListener(new ViewHolderRef(holder)));
        // The listener runs within this call, as the assertion right after it requires.
        shadowOf(manager).setTouchExplorationEnabled(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, holder.view.getImportantForAccessibility());
        shadowOf(manager).setTouchExplorationEnabled(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, holder.view.getImportantForAccessibility());

        // Once the field takes text, turning exploration on leaves the icon important. The input
        // type is therefore read at each change, not when the listener was added.
        holder.textView.setInputType(InputType.TYPE_CLASS_TEXT);
        shadowOf(manager).setTouchExplorationEnabled(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, holder.view.getImportantForAccessibility());
    }

    @Test
    public void keyboardIsHiddenThroughTheInsetsControllerElseTheHost() {
        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // No host view: a fall back to the base would fail.
        ImeHider hider = new ImeHider(0, null);
        hider.view = field;
        // The keyboard is shown first, so the later assertion proves a hide and not a keyboard
        // that was never up.
        imm.showSoftInput(field, 0);
        hider.hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // A detached view has no insets controller: the host view's window is used.
        hider = new ImeHider(0, field);
        hider.view = new View(activity);
        imm.showSoftInput(field, 0);
        hider.hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void systemBarIconsFollowTheirNames() {
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        int status = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
        int navigation = WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // The mask in each check keeps the navigation bit, so a setter that touched both bits
        // would fail here.
        SystemBarsAppearance.setLightStatusBars(controller);
        assertEquals(status, controller.getSystemBarsAppearance() & (status | navigation));
        SystemBarsAppearance.clearLightStatusBars(controller);
        assertEquals(0, controller.getSystemBarsAppearance() & (status | navigation));
        // Both bits are set directly, so the next call must clear navigation alone and leave
        // status set.
        controller.setSystemBarsAppearance(status | navigation, status | navigation);
        SystemBarsAppearance.clearLightNavigationBars(controller);
        assertEquals(status, controller.getSystemBarsAppearance() & (status | navigation));
    }

    @Test
    public void fullscreenSetsWindowFlagsAndClearsOnlyTheUiFlag() {
        Window window = activity.getWindow();
        // The flag is set before the helper runs, so the assertion below proves that
        // setFullscreen(true) clears FLAG_TRANSLUCENT_NAVIGATION.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowFlagsHelper helper = new WindowFlagsHelper(window, new HostViewHelper(0, window.getDecorView()));
        helper.setFullscreen(true);
        int flags = window.getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        // Masking with 16 checks that one bit alone, whatever other UI flags the decor view holds.
        assertEquals(16, window.getDecorView().getSystemUiVisibility() & 16);
        helper.setFullscreen(false);
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & 16);
        // Turning fullscreen off clears only that UI bit. The window flags set on entry stay
        // exactly as they were.
        assertEquals(flags, window.getAttributes().flags);
    }
}
