/*
 * A clickable text span that, when tapped, makes an accessibility node perform one fixed action,
 * with the span's position as its argument.
 */
package compat.span;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.mirivik.jswew.StringCipher;

public final class ActionClickSpan extends ClickableSpan {

    public final int position;

    public final AccessibilityNodeInfoCompat target;
    public final int action;

    public AccessibilityNodeInfoCompat previousTarget;
    public AccessibilityNodeInfoCompat nextTarget;
    public int lastAction;
    public int lastPosition;

    public ActionClickSpan(final int position, final AccessibilityNodeInfoCompat target, final int action) {
        this.position = position;
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(@NonNull final View view) {
        // A new Bundle is built on each click, holding only the position int under a key from
        // StringCipher.decrypt.
        final Bundle arguments = new Bundle();
        arguments.putInt(StringCipher.decrypt("968e89e2335ae1d3aad5c6b4d45fcc4cf43469e7b6ce3ea229a10dfc0d60a2b9"), position);
        // The return value of performAction is ignored, so a refused action goes unreported.
        target.performAction(action, arguments);
    }

}
