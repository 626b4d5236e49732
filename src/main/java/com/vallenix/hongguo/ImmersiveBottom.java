/*
 * Stretches the video container on the short-series playback screen to its parent's height and
 * clears its bottom margin while "immersive_bottom" is on, and restores the saved size when it is
 * off. install hooks the screen's onCreate. After the original method runs, the hook calls
 * applyNow at once, again via a post to the main looper, and registers a global-layout listener on
 * the decor view, because the layout may load later. A view tag holding each target's original
 * values links apply and restore.
 */
package com.vallenix.hongguo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * 沉浸式下栏：在短剧播放页（ShortSeriesActivity）把视频容器拉伸到父视图高度并去掉底部边距，
 * 关闭 immersive_bottom 后还原（默认关闭）。
 */
public final class ImmersiveBottom {

    /**
     * View-tag key for the saved {height, bottomMargin} pair; its presence marks a view as
     * currently stretched.
     */
    private static final int IMMERSIVE_BOTTOM_TAG = 0x0AC30001;
    /**
     * Keeps the "container not found" message to one log line per process, since applyNow can run
     * many times.
     */
    public static boolean missingLogged = false;
    public static final Handler main = new Handler(Looper.getMainLooper());

    public static void applyNow(Activity a) {
        try {
            Window w = a.getWindow();
            View decor = w != null ? w.getDecorView() : null;
            ViewGroup root = decor instanceof ViewGroup ? (ViewGroup) decor : null;
            if (root == null) return; // 静默：还没好，下次再试

            boolean enabled;
            try {
                SharedPreferences prefs = NetLog.prefs;
                // Missing or unreadable preferences count as disabled, so the default path only
                // restores.
                enabled = prefs != null && prefs.getBoolean("immersive_bottom", false);
            } catch (Throwable ignored) {
                enabled = false;
            }

            ArrayList<View> targets = new ArrayList<>(4);
            collect(root, targets);
            if (targets.isEmpty()) {
                if (!missingLogged) {
                    missingLogged = true;
                    NetLog.sink.invoke("沉浸式下栏：未找到视频容器 id=0x7f11300f（宿主版本可能变了，功能不生效）");
                }
                return;
            }
            for (View target : targets) {
                ViewGroup.LayoutParams rawLp = target.getLayoutParams();
                // Only FrameLayout parameters are edited; other views with the same id are
                // skipped.
                if (!(rawLp instanceof FrameLayout.LayoutParams)) continue;
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rawLp;
                if (enabled) {
                    // 目标高度 = 父视图高度（取不到时用 DecorView 高度）
                    View parentView = target.getParent() instanceof View ? (View) target.getParent() : null;
                    // Example: a container with height 600 and bottomMargin 120 inside a 1920-high
                    // parent becomes 1920 and 0; an unmeasured parent (height 0) falls back to the
                    // decor view height.
                    int targetH = parentView != null && parentView.getHeight() > 0 ? parentView.getHeight() : root.getHeight();
                    // 记录“原状态”（首次应用时），便于恢复
                    Object marker = target.getTag(IMMERSIVE_BOTTOM_TAG);
                    // The originals are saved only on the first apply, so repeated calls never
                    // overwrite them with already-stretched values.
                    if (marker == null) {
                        target.setTag(IMMERSIVE_BOTTOM_TAG, new int[]{lp.height, lp.bottomMargin});
                        try {
                            NetLog.sink.invoke("沉浸式下栏：应用（原 height=" + lp.height + " bottomMargin=" + lp.bottomMargin + " 目标=" + targetH + " 视图=" + target.getClass().getSimpleName() + "）");
                        } catch (Throwable ignored) {
                        }
                    }
                    // setLayoutParams is called only on an actual change, which avoids a fresh
                    // layout request on each repeated applyNow.
                    if (lp.height != targetH || lp.bottomMargin != 0) {
                        lp.height = targetH;
                        lp.bottomMargin = 0;
                        target.setLayoutParams(lp);
                    }
                } else {
                    Object origO = target.getTag(IMMERSIVE_BOTTOM_TAG);
                    int[] orig = origO instanceof int[] ? (int[]) origO : null;
                    if (orig == null) continue;
                    // Clearing the tag makes a second disabled call a no-op and lets a later
                    // enable record fresh originals; the example above goes back to 600 and 120.
                    target.setTag(IMMERSIVE_BOTTOM_TAG, null);
                    lp.height = orig[0];
                    lp.bottomMargin = orig[1];
                    target.setLayoutParams(lp);
                    try {
                        NetLog.sink.invoke("沉浸式下栏：还原（height=" + orig[0] + " bottomMargin=" + orig[1] + "）");
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Depth-first, pre-order walk that adds every view with the matching id, including views
     * nested inside another match.
     */
    public static void collect(View v, ArrayList<View> out) {
        if (v.getId() == 0x7f11300f) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) collect(group.getChildAt(i), out);
        }
    }

    /** 安装短剧播放页（ShortSeriesActivity）的沉浸式下栏：到了就应用，immersive_bottom 关掉就还原。 */
    public static void install(AceModule module, ClassLoader cl) {
        // Without the activity class or its onCreate(Bundle), the method logs and returns without
        // hooking.
        Class<?> act = HostRef.cls("com.dragon.read.component.shortvideo.impl.ShortSeriesActivity");
        if (act == null) {
            try {
                NetLog.sink.invoke("沉浸式下栏：找不到 ShortSeriesActivity，功能不可用（不影响其它功能）");
            } catch (Throwable ignored) {
            }
            return;
        }
        Method m;
        try {
            m = act.getDeclaredMethod("onCreate", Bundle.class);
        } catch (Throwable ignored) {
            m = null;
        }
        if (m == null) {
            try {
                NetLog.sink.invoke("沉浸式下栏：找不到 onCreate，功能不可用（不影响其它功能）");
            } catch (Throwable ignored) {
            }
            return;
        }
        module.hookSafe(m, "immersive.bottom", (hookModule, chain) -> {
            // The original onCreate runs first so the content views exist before applyNow searches
            // them.
            Object r = chain.proceed();
            Object thisO = chain.getThisObject();
            if (thisO instanceof Activity) {
                Activity act1 = (Activity) thisO;
                // 立即应用一次，再用 global layout 兜底（布局可能晚一步才加载）
                applyNow(act1);
                main.post(() -> applyNow(act1));
                Window w = act1.getWindow();
                View decorV = w != null ? w.getDecorView() : null;
                if (decorV != null) {
                    decorV.getViewTreeObserver().addOnGlobalLayoutListener(new ImmersiveBottomLayoutListener(act1));
                }
            }
            return r;
        });
        try {
            NetLog.sink.invoke("沉浸式下栏：播放页 hook 已安装");
        } catch (Throwable ignored) {
        }
    }
}
