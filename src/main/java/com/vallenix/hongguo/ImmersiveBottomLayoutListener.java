package com.vallenix.hongguo;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class ImmersiveBottom$$ExternalSyntheticLambda2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;

    public ImmersiveBottom$$ExternalSyntheticLambda2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        ImmersiveBottom.applyNow(activity);
    }
}
