/*
 * Checks that clicking an ActionClickSpan performs an accessibility action on the node it wraps. A
 * Robolectric listener on the node records every action and argument bundle, and two clicks show
 * that the action is sent again on each click, carrying the span id.
 */
package compat.span;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import org.robolectric.RuntimeEnvironment;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionClickSpanTest {

    @Test
    public void clickPerformsTheActionOnTheTargetNode() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        List<Integer> actions = new ArrayList<>();
        List<Bundle> arguments = new ArrayList<>();
        shadowOf(node).setOnPerformActionListener((action, args) -> {
            actions.add(action);
            arguments.add(args);
            return true;
        });
        // The span gets id 3, the wrapped node and action 42, and the assertions below expect
        // these back as the bundle value and the performed action.
        ActionClickSpan span = new ActionClickSpan(3, new AccessibilityNodeInfoCompat(node), 42);
        span.onClick(new View(RuntimeEnvironment.getApplication()));
        span.onClick(new View(RuntimeEnvironment.getApplication()));
        assertEquals(List.of(42, 42), actions);
        // The span id goes in under a hidden key (null here).
        assertEquals(3, arguments.get(1).getInt(null));
    }
}
