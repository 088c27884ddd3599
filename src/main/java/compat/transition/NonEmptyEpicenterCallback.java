/*
 * Supplies a stored Rect as a transition's epicenter, unless that Rect is null or empty.
 */
package compat.transition;

import android.graphics.Rect;
import android.transition.Transition;

import b.i.a.FragmentTransitionCompat21;

public class NonEmptyEpicenterCallback extends Transition.EpicenterCallback {

    public final Rect epicenter;

    public Rect epicenterOne;
    public Rect epicenterTwo;

    public NonEmptyEpicenterCallback(final FragmentTransitionCompat21 implementation, final Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(final Transition transition) {
        // For example, new Rect(0, 0, 0, 10) has zero width, so it is empty and yields null, while
        // Rect(0, 0, 10, 10) is returned.
        return epicenter == null || epicenter.isEmpty() ? null : epicenter;
    }

}
