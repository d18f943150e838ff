/*
 * Static one-line helpers that cast an object to the platform unhandled-key-event listener type,
 * or build platform window-insets builders, insets-animation bounds and insets animations. The
 * class holds no state, so its methods can be called in any order.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class MenuCompat$$ExternalSyntheticApiModelOutline0 {

    /**
     * The cast throws ClassCastException when the argument is some other type, while null is
     * returned as null.
     */
    public static View.OnUnhandledKeyEventListener m(Object listener) {
        return (View.OnUnhandledKeyEventListener) listener;
    }

    public static void m_2() {
    }

    public static WindowInsets.Builder m() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder m(WindowInsets oldInsets) {
        return new WindowInsets.Builder(oldInsets);
    }

    public static WindowInsetsAnimation.Bounds m(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation m(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
