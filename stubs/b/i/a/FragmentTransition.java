// Stand-in for androidx.fragment's shared-element transition helper (package-private there,
// under the obfuscated package b.i.a here): finds the entering fragment's named views and its
// epicenter view.
package b.i.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentTransition {

    /** The fragments of one container's transition and the shared-element names of its transaction. */
    public static final class FragmentContainerTransition {
        public Fragment lastIn;
        public Fragment firstOut;
        public final ArrayList<String> sourceNames = new ArrayList<String>();
        public final ArrayList<String> targetNames = new ArrayList<String>();
    }

    /**
     * The entering fragment's views whose transition names are shared (values of nameOverrides),
     * by name; null, with nameOverrides cleared, when there is no shared transition, no name or
     * no view.
     */
    public static ArrayMap<String, View> captureInSharedElements(FragmentTransitionImpl impl,
            ArrayMap<String, String> nameOverrides, Object sharedTransition,
            FragmentContainerTransition fragments) {
        View root = fragments.lastIn == null ? null : fragments.lastIn.getView();
        if (nameOverrides.isEmpty() || sharedTransition == null || root == null) {
            nameOverrides.clear();
            return null;
        }
        ArrayMap<String, View> named = new ArrayMap<String, View>();
        // The impl argument is not used; androidx collects the same visible, named views through
        // impl.findNamedViews.
        collect(named, root);
        // androidx then lets the entering fragment's SharedElementCallback remap the names, or
        // else drops from nameOverrides each entry whose view was not found; here nameOverrides
        // keeps those entries.
        named.retainAll(nameOverrides.values());
        return named;
    }

    private static void collect(ArrayMap<String, View> named, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getTransitionName() != null) {
            named.put(view.getTransitionName(), view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(named, group.getChildAt(i));
            }
        }
    }

    /**
     * The shared-element start/end callback. The fragments' SharedElementCallbacks are readable
     * only inside androidx.fragment, so this stand-in has none to call.
     */
    public static void callSharedElementStartEnd(Fragment in, Fragment out, boolean isPop,
            ArrayMap<String, View> shared, boolean isStart) {
    }

    /**
     * The view the entering transition spreads from: the shared view of the first name (source
     * names when popping, else target names); null without a transition or shared views.
     */
    public static View getInEpicenterView(ArrayMap<String, View> shared,
            FragmentContainerTransition fragments, Object enterTransition, boolean inIsPop) {
        ArrayList<String> names = inIsPop ? fragments.sourceNames : fragments.targetNames;
        if (enterTransition == null || shared == null || names.isEmpty()) {
            return null;
        }
        return shared.get(names.get(0));
    }
}
