/*
 * Supplies one fixed Rect as a transition's epicenter. The Rect is returned as stored, even if it
 * is null or empty, and any later edits to it show through.
 */
package compat.transition;

import android.graphics.Rect;
import android.transition.Transition;

import b.i.a.FragmentTransitionCompat21;

public class EpicenterRectCallback extends Transition.EpicenterCallback {

    public final Rect epicenter;

    public Rect epicenterFirst;
    public Rect epicenterSecond;

    public EpicenterRectCallback(final FragmentTransitionCompat21 implementation, final Rect epicenter) {
        this.epicenter = epicenter;
    }

    @Override
    public Rect onGetEpicenter(final Transition transition) {
        return epicenter;
    }

}
