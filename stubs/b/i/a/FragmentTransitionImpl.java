// Stand-in for androidx.fragment's transition implementation base (package-private there, and
// under the obfuscated package b.i.a here): swaps shared-element targets and measures a view's
// screen bounds.
package b.i.a;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;

public abstract class FragmentTransitionImpl {
    /** Makes in the targets of the shared-element transition in place of out. */
    public abstract void swapSharedElementTargets(Object transition, ArrayList out, ArrayList in);

    /** Sets rect to the view's bounds on screen. */
    public void getBoundsOnScreen(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
