// The obfuscated name of androidx.core's accessibility node wrapper: b_2 is an
// AccessibilityNodeInfoCompat whose a(action, arguments) is performAction.
package b.f.h.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class b_2 extends AccessibilityNodeInfoCompat {
    @SuppressWarnings("deprecation")
    public b_2(AccessibilityNodeInfo info) {
        super(info);
    }

    public boolean a(int action, Bundle arguments) {
        return performAction(action, arguments);
    }
}
