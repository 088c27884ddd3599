/*
 * Runs one shared-element step of a fragment transition, using values captured at construction. In
 * order, it captures the entering shared views by name, appends them to the caller's views list,
 * and fires the fragments' shared-element start/end callback. Then, when an enter transition
 * exists, it retargets that transition and writes the epicenter bounds into the caller's Rect. The
 * caller's views list and epicenter Rect are changed in place, so the caller must share those same
 * objects with whatever reads them afterwards.
 */
package compat.transition;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import b.i.a.FragmentTransition;
import b.i.a.FragmentTransitionImpl;

import java.util.ArrayList;

/**
 * Collects the named views and runs the shared-element callback with them. If there is an enter
 * transition, it also passes the shared names and views to transition and sets the epicenter.
 */
public final class EnterTransitionRunnable implements Runnable {

    public final FragmentTransitionImpl transition;
    public final ArrayMap names;
    public final Object enterTransition;
    public final FragmentTransition.FragmentContainerTransition fragments;
    /**
     * views is the caller's list and run grows it in place; running twice appends the captured
     * views and sharedView twice.
     */
    public final ArrayList views;
    public final View sharedView;
    public final Fragment enterFragment;
    public final Fragment exitFragment;
    /**
     * isReverse goes both to the start/end callback and to getInEpicenterView, so the one flag
     * steers both steps.
     */
    public final boolean isReverse;
    public final ArrayList sharedNames;
    public final Object exitTransition;
    public final Rect epicenter;

    public ArrayMap namesMap;

    public FragmentTransitionImpl transitionOne;
    public FragmentTransitionImpl transitionTwo;
    public FragmentTransitionImpl transitionThree;
    public FragmentTransitionImpl transitionFour;

    public View sharedViewOne;
    public View sharedViewTwo;
    public View sharedViewThree;
    public View sharedViewFour;

    public Rect epicenterOne;
    public Rect epicenterTwo;
    public Rect epicenterThree;

    public FragmentTransition.FragmentContainerTransition overlayOne;
    public FragmentTransition.FragmentContainerTransition overlayTwo;

    public ArrayList sharedNamesOne;
    public ArrayList sharedNamesTwo;
    public ArrayList sharedNamesThree;

    public Object enterTransitionOne;
    public Object enterTransitionTwo;
    public Object enterTransitionThree;
    public Object enterTransitionFour;

    public Object exitTransitionOne;
    public Object exitTransitionTwo;
    public Object exitTransitionThree;
    public Object exitTransitionFour;

    public ArrayList viewsOne;
    public ArrayList viewsTwo;
    public ArrayList viewsThree;
    public ArrayList viewsFour;

    public Fragment enterFragmentOne;
    public Fragment enterFragmentTwo;
    public Fragment enterFragmentThree;
    public Fragment enterFragmentFour;
    public Fragment exitFragmentOne;
    public Fragment exitFragmentTwo;

    public boolean isReverseAlt;

    /**
     * Stores the twelve arguments as references, not copies; views and epicenter stay the caller's
     * objects, and run later writes into both.
     */
    public EnterTransitionRunnable(final FragmentTransitionImpl transition, final ArrayMap names, final Object enterTransition,
                            final FragmentTransition.FragmentContainerTransition fragments, final ArrayList views, final View sharedView, final Fragment enterFragment,
                            final Fragment exitFragment, final boolean isReverse, final ArrayList sharedNames, final Object exitTransition, final Rect epicenter) {
        this.transition = transition;
        this.names = names;
        this.enterTransition = enterTransition;
        this.fragments = fragments;
        this.views = views;
        this.sharedView = sharedView;
        this.enterFragment = enterFragment;
        this.exitFragment = exitFragment;
        this.isReverse = isReverse;
        this.sharedNames = sharedNames;
        this.exitTransition = exitTransition;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        // A null result is passed on as-is to the callback and to getInEpicenterView below.
        final ArrayMap<String, View> namedViews =
                FragmentTransition.captureInSharedElements(transition, names, enterTransition, fragments);
        // views is changed in place: all named views and then sharedView are appended to the
        // caller's list. When namedViews is null, nothing is added, not even sharedView. This must
        // happen before transition.swapSharedElementTargets reads views.
        if (namedViews != null) {
            views.addAll(namedViews.values());
            views.add(sharedView);
        }
        // This callback runs on every call, even when enterTransition is null, and always before
        // the enter transition's targets are swapped.
        FragmentTransition.callSharedElementStartEnd(enterFragment, exitFragment, isReverse, namedViews, false);
        if (enterTransition != null) {
            // Retargeting applies only to enterTransition; exitTransition is used here solely to
            // choose the epicenter view.
            transition.swapSharedElementTargets(enterTransition, sharedNames, views);
            // The epicenter is applied only when getInEpicenterView returns a view for it.
            final View epicenterView = FragmentTransition.getInEpicenterView(namedViews, fragments, exitTransition, isReverse);
            if (epicenterView != null) {
                // getBoundsOnScreen fills the shared epicenter Rect in place rather than returning
                // a new one, so every holder of that Rect sees the new bounds.
                transition.getBoundsOnScreen(epicenterView, epicenter);
            }
        }
    }

}
