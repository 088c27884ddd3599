/*
 * On transition end, detaches itself, hides one view and shows a list of others; every other
 * callback is empty.
 */
package compat.transition;

import android.transition.Transition;
import android.view.View;

import b.i.a.FragmentTransitionCompat21;

import java.util.ArrayList;

public class ViewVisibilityListener implements Transition.TransitionListener {

    public final View view;
    public final ArrayList hiddenViews;

    public View viewOne;
    public View viewTwo;
    public View viewThree;
    public View viewFour;

    public ArrayList hiddenViewsOne;

    public ViewVisibilityListener(final FragmentTransitionCompat21 implementation, final View view, final ArrayList hiddenViews) {
        this.view = view;
        this.hiddenViews = hiddenViews;
    }

    @Override
    public void onTransitionStart(final Transition transition) {
    }

    @Override
    public void onTransitionEnd(final Transition transition) {
        // Removing itself first means a later run of the same Transition will not call this again.
        transition.removeListener(this);
        view.setVisibility(View.GONE);
        // An empty list just hides view; each element must be a View, or the cast throws
        // ClassCastException.
        final int count = hiddenViews.size();
        for (int i = 0; i < count; i++) {
            // This local view shadows the field, so the field view is only the one made GONE
            // above.
            final View view = (View) hiddenViews.get(i);
            view.setVisibility(View.VISIBLE);
        }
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
