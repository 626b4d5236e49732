/*
 * Reapplies the immersive bottom bar after every global layout pass of the view tree it is
 * registered on. It keeps a reference to the activity for as long as it stays registered.
 */
package com.vallenix.hongguo;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class ImmersiveBottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;

    public ImmersiveBottomLayoutListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ImmersiveBottom.applyNow(activity);
    }
}
