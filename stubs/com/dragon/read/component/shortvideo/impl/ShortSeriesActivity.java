// Stand-in for the host app's short-series player page (the host is not here): only the views the
// module's hooks look up, under the host's view ids, and its player (ShortSeriesApi). Its onCreate
// runs through the stand-in framework, so installed hooks act on it as they would in the host.
package com.dragon.read.component.shortvideo.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import com.dragon.read.component.shortvideo.api.ShortSeriesApi;
import io.github.libxposed.api.StandInFramework;

public class ShortSeriesActivity extends Activity {
    /** The video container that the immersive bottom bar stretches. */
    public static final int VIDEO_CONTAINER = 0x7f11300f;
    /** The host's clean-screen button. */
    public static final int CLEAN_BUTTON = 0x7f113874;
    /** Player controls and side bars that clean-screen mode hides. */
    public static final int[] CONTROLS = {
        0x7f112c4b, 0x7f1107ff, 0x7f112bb9, 0x7f11313f, 0x7f112f12,
        0x7f113441, 0x7f1119a8, 0x7f112fca, 0x7f112e9d, 0x7f112f3a, 0x7f111344,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            StandInFramework.run(ShortSeriesActivity.class.getDeclaredMethod("onCreate", Bundle.class), this,
                new Object[] {savedInstanceState}, () -> { create(savedInstanceState); return null; });
        } catch (RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    private void create(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        FrameLayout.LayoutParams videoLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        videoLp.bottomMargin = 120;
        FrameLayout video = new FrameLayout(this);
        video.setId(VIDEO_CONTAINER);
        root.addView(video, videoLp);
        for (int id : CONTROLS) {
            View v = new View(this);
            v.setId(id);
            root.addView(v, new FrameLayout.LayoutParams(40, 40));
        }
        Button clean = new Button(this);
        clean.setId(CLEAN_BUTTON);
        clean.setText("清屏");
        // the host's own clean mode: its button turns into 恢复 and back
        clean.setOnClickListener(v -> clean.setText("清屏".contentEquals(clean.getText()) ? "恢复" : "清屏"));
        root.addView(clean, new FrameLayout.LayoutParams(160, 80));
        setContentView(root);
        // this video is offered up to 2K and starts in Standard
        ShortSeriesApi.attach(new ShortSeriesApi.Player(new ShortSeriesApi.Resolution[] {
            ShortSeriesApi.Resolution.Standard, ShortSeriesApi.Resolution.High,
            ShortSeriesApi.Resolution.ExtremelyHigh, ShortSeriesApi.Resolution.TwoK,
        }, ShortSeriesApi.Resolution.Standard));
    }
}
