/*
 * Wraps one bitmap for Compose drawing.
 */
package com.vallenix.hongguo.ui;

import android.graphics.Bitmap;

import androidx.compose.ui.graphics.AndroidImageBitmap;

public final class SnowSprite {
  public final AndroidImageBitmap image;
  /** 位图宽度的一半。 */
  public final float half;

  public SnowSprite(Bitmap bitmap) {
    this.image = new AndroidImageBitmap(bitmap);
    // Float division keeps odd widths exact: a 7-pixel-wide bitmap gives 3.5.
    this.half = bitmap.getWidth() / 2f;
  }
}
