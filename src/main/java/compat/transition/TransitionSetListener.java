/*
 * Transition listener that, when the transition starts, hands up to three transition objects with
 * their view lists to a FragmentTransitionCompat21 for target replacement. Each of the seven
 * constructor values is stored once and read only in onTransitionStart, and the lists are the
 * caller's own, not copies. The pairing is fixed by position: enterTransition with sharedViews,
 * exitTransition with enterViews, and overlay with exitViews.
 */
package compat.transition;

import android.transition.Transition;

import b.i.a.FragmentTransitionCompat21;

import java.util.ArrayList;

public class TransitionSetListener implements Transition.TransitionListener {

    public final FragmentTransitionCompat21 transition;
    public final Object enterTransition;
    public final ArrayList sharedViews;
    public final Object exitTransition;
    public final ArrayList enterViews;
    public final Object overlay;
    public final ArrayList exitViews;

    public FragmentTransitionCompat21 transitionOne;
    public FragmentTransitionCompat21 transitionTwo;
    public FragmentTransitionCompat21 transitionThree;
    public FragmentTransitionCompat21 transitionFour;

    public ArrayList sharedViewsOne;
    public ArrayList sharedViewsTwo;
    public ArrayList sharedViewsThree;
    public ArrayList sharedViewsFour;

    public ArrayList enterViewsOne;
    public ArrayList enterViewsTwo;
    public ArrayList enterViewsThree;
    public ArrayList enterViewsFour;

    public ArrayList exitViewsOne;
    public ArrayList exitViewsTwo;
    public ArrayList exitViewsThree;

    public Object enterTransitionOne;
    public Object enterTransitionTwo;

    public Object exitTransitionOne;

    public Object overlayOne;
    public Object overlayTwo;
    public Object overlayThree;
    public Object overlayFour;

    /**
     * Arguments are stored in order, and the list after each object is the one it is later paired
     * with, so swapping arguments silently changes the pairing.
     */
    public TransitionSetListener(final FragmentTransitionCompat21 transition, final Object enterTransition, final ArrayList sharedViews,
                          final Object exitTransition, final ArrayList enterViews, final Object overlay, final ArrayList exitViews) {
        this.transition = transition;
        this.enterTransition = enterTransition;
        this.sharedViews = sharedViews;
        this.exitTransition = exitTransition;
        this.enterViews = enterViews;
        this.overlay = overlay;
        this.exitViews = exitViews;
    }

    /**
     * On start, each non-null object is passed with its paired list to this.transition's
     * replaceTargets, with null as the third argument. Null objects are skipped, and the Transition
     * argument is not used.
     */
    @Override
    public void onTransitionStart(final Transition transition) {
        // The three checks are independent, so any mix of null and non-null objects works; with
        // all three null, the start callback does nothing.
        if (enterTransition != null) {
            this.transition.replaceTargets(enterTransition, sharedViews, null);
        }
        if (exitTransition != null) {
            this.transition.replaceTargets(exitTransition, enterViews, null);
        }
        if (overlay != null) {
            this.transition.replaceTargets(overlay, exitViews, null);
        }
    }

    /**
     * Only start does work; end, cancel, pause and resume are empty, and this listener never
     * removes itself from the transition.
     */
    @Override
    public void onTransitionEnd(final Transition transition) {
    }

    @Override
    public void onTransitionCancel(final Transition transition) {
    }

    @Override
    public void onTransitionPause(final Transition transition) {
    }

    @Override
    public void onTransitionResume(final Transition transition) {
    }

}
