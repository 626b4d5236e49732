/*
 * Pairs a sprite set with a background bitmap, building the Compose image wrapper and reading the
 * bitmap's pixel width and height once, at construction.
 */
package com.vallenix.hongguo.ui;

import android.graphics.Bitmap;

import androidx.compose.ui.graphics.AndroidImageBitmap;

/** 雪花素材：精灵组 + 预先绘制好的背景位图。 */
public final class SnowAssets {
  public final SnowSpriteSet sprites;
  /** 背景位图（background 的来源）。 */
  public final Bitmap bgBmp;
  /**
   * Made in the constructor, so each SnowAssets gets its own wrapper even when the bitmap is
   * shared.
   */
  public final AndroidImageBitmap background;
  public final int bgW;
  public final int bgH;

  public SnowAssets(SnowSpriteSet sprites, Bitmap bgBmp) {
    this.sprites = sprites;
    this.bgBmp = bgBmp;
    this.background = new AndroidImageBitmap(bgBmp);
    this.bgW = bgBmp.getWidth();
    this.bgH = bgBmp.getHeight();
  }
}
