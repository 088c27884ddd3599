// Stand-in for androidx.fragment's platform (android.transition) implementation (package-private
// there, under the obfuscated package b.i.a here): replaces a transition's targets, into
// TransitionSets too.
package b.i.a;

import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransitionCompat21 extends FragmentTransitionImpl {
    @Override
    public void swapSharedElementTargets(Object transition, ArrayList out, ArrayList in) {
        // androidx first replaces the TransitionSet's own target list with in before
        // replaceTargets; here only replaceTargets runs.
        if (transition != null) {
            replaceTargets(transition, out, in);
        }
    }

    /**
     * Where a transition targets exactly oldTargets, they are replaced by newTargets (none when
     * null); a TransitionSet applies this to each child.
     */
    public void replaceTargets(Object transition, ArrayList oldTargets, ArrayList newTargets) {
        Transition t = (Transition) transition;
        if (t instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) t;
            for (int i = 0; i < set.getTransitionCount(); i++) {
                replaceTargets(set.getTransitionAt(i), oldTargets, newTargets);
            }
            return;
        }
        List<View> targets = t.getTargets();
        if (targets.size() != oldTargets.size() || !targets.containsAll(oldTargets)) {
            return;
        }
        if (newTargets != null) {
            for (Object view : newTargets) {
                t.addTarget((View) view);
            }
        }
        // androidx removes every old target, even one newTargets also holds; this keeps such
        // views.
        for (Object view : oldTargets) {
            if (newTargets == null || !newTargets.contains(view)) {
                t.removeTarget((View) view);
            }
        }
    }
}
