package compat.transition;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import b.i.a.FragmentTransition;
import b.i.a.FragmentTransitionImpl;

/**
 * Passes the fragments, direction and names to FragmentTransition.callSharedElementStartEnd.
 * Then, if view is present, it hands view and epicenterRect to transitionImpl.
 */
public final class TransitionEpicenterRunnable implements Runnable {

    public final Fragment enterFragment;
    public final Fragment exitFragment;
    public final boolean isReverse;
    public final Rect epicenterRect;
    public final FragmentTransitionImpl transitionImpl;
    public final View view;
    public final ArrayMap names;

    public ArrayMap namesPrimary;
    public ArrayMap namesSecondary;
    public ArrayMap namesTertiary;
    public ArrayMap namesQuaternary;

    public FragmentTransitionImpl transitionImplAlt;

    public Rect epicenterRectFirst;
    public Rect epicenterRectSecond;
    public Rect epicenterRectThird;
    public View sharedViewAlt;

    public Fragment enterFragmentAlt;
    public Fragment exitFragmentAlt;
    public Fragment exitFragmentPending;

    public boolean isReverseOld;
    public boolean isReverseNew;
    public boolean isReverseCached;
    public boolean isReverseExtra;

    public TransitionEpicenterRunnable(final Fragment enterFragment, final Fragment exitFragment, final boolean isReverse,
                                final ArrayMap names, final View view, final FragmentTransitionImpl transitionImpl, final Rect epicenterRect) {
        this.enterFragment = enterFragment;
        this.exitFragment = exitFragment;
        this.isReverse = isReverse;
        this.names = names;
        this.view = view;
        this.transitionImpl = transitionImpl;
        this.epicenterRect = epicenterRect;
    }

    @Override
    public void run() {
        // The last argument passed to callSharedElementStartEnd is always false here.
        FragmentTransition.callSharedElementStartEnd(enterFragment, exitFragment, isReverse, names, false);
        // A null view skips only the epicenter step; the callback above still runs first.
        if (view != null) {
            transitionImpl.getBoundsOnScreen(view, epicenterRect);
        }
    }

}
