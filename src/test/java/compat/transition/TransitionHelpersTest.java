/*
 * Drives the fragment transition helpers one at a time, outside any fragment transaction. Each
 * test builds only the state a helper reads (named views laid out under a FrameLayout, a
 * FragmentContainerTransition, name maps) and calls run() or a listener callback directly. It then
 * asserts on the transition's targets, the epicenter rect or the views' visibility.
 */
package compat.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import b.i.a.FragmentTransition;
import b.i.a.FragmentTransitionCompat21;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionHelpersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Adds a view 20 pixels wide with that transition name and lays it out by hand, because views
     * that are never attached to a window get no layout pass. For example, hero at (10, 30) with
     * height 40 ends at (10, 30, 30, 70).
     */
    private View named(FrameLayout parent, String name, int left, int top, int height) {
        View view = new View(context);
        view.setTransitionName(name);
        parent.addView(view);
        view.layout(left, top, left + 20, top + height);
        return view;
    }

    @Test
    public void enterRunnableRetargetsSharedElementsAndSetsTheEpicenter() {
        FrameLayout root = new FrameLayout(context);
        root.layout(0, 0, 100, 100);
        View hero = named(root, "hero", 10, 30, 40);
        // "other" is in neither targetNames nor names, and the asserts below show that it is left
        // out of both lists.
        named(root, "other", 50, 50, 20);
        FragmentTransition.FragmentContainerTransition fragments = new FragmentTransition.FragmentContainerTransition();
        // The runnable finds the shared element by name under the view this fragment returns; only
        // getView is overridden because the fragment is never attached.
        fragments.lastIn = new Fragment() {
            @Override
            public View getView() {
                return root;
            }
        };
        fragments.targetNames.add("hero");
        ArrayMap<String, String> names = new ArrayMap<>();
        names.put("hero", "hero");
        View placeholder = new View(context);
        View sharedView = new View(context);
        // The transition starts out targeted at the placeholder, so the assertions can show that
        // run() swaps the placeholder for the found views.
        Transition enter = new ChangeBounds().addTarget(placeholder);
        ArrayList<View> views = new ArrayList<>();
        Rect epicenter = new Rect();

        new EnterTransitionRunnable(new FragmentTransitionCompat21(), names, enter, fragments, views, sharedView, fragments.lastIn,
                null, false, new ArrayList<>(Arrays.asList(placeholder)), new Fade(), epicenter).run();

        // Order counts: the element matched by name, hero, comes before sharedView, both in the
        // out-list and in the transition's targets.
        assertEquals(Arrays.asList(hero, sharedView), views);
        assertEquals(Arrays.asList(hero, sharedView), enter.getTargets());
        // A detached view is at (0, 0) on screen; the size is the hero's.
        assertEquals(new Rect(0, 0, 20, 40), epicenter);
    }

    @Test
    public void epicenterRunnableSkipsOnlyTheEpicenterWithoutAView() {
        Rect rect = new Rect(1, 1, 2, 2);
        new TransitionEpicenterRunnable(null, null, false, new ArrayMap(), null, new FragmentTransitionCompat21(), rect).run();
        assertEquals(new Rect(1, 1, 2, 2), rect);
        // Rect(0, 0, 0, 10) has zero width, so it counts as empty and the callback gives null,
        // which leaves the transition with no epicenter.
        assertNull(new NonEmptyEpicenterCallback(null, new Rect(0, 0, 0, 10)).onGetEpicenter(null));
        // assertSame shows the callback returns the very Rect object it holds, so later writes to
        // that object reach the transition.
        assertSame(rect, new EpicenterRectCallback(null, rect).onGetEpicenter(null));
    }

    @Test
    public void listenersRetargetOnStartAndSwapVisibilityAtTheEnd() {
        View a = new View(context);
        Transition enter = new Fade().addTarget(a);
        new TransitionSetListener(new FragmentTransitionCompat21(), enter, new ArrayList<>(Arrays.asList(a)), null, null, null, null)
                .onTransitionStart(enter);
        assertTrue(enter.getTargets().isEmpty());

        View exiting = new View(context);
        View hidden = new View(context);
        hidden.setVisibility(View.INVISIBLE);
        Transition transition = new Fade();
        ViewVisibilityListener listener =
                new ViewVisibilityListener(null, exiting, new ArrayList<>(Arrays.asList(hidden)));
        transition.addListener(listener);
        // Called directly instead of running the transition: exiting ends up GONE, and the listed
        // view, hidden until now, becomes VISIBLE.
        listener.onTransitionEnd(transition);
        assertEquals(View.GONE, exiting.getVisibility());
        assertEquals(View.VISIBLE, hidden.getVisibility());
    }
}
