/*
 * Holds sprites as one inner list per size bucket, keeping the caller's outer list itself rather
 * than a copy.
 */
package com.vallenix.hongguo.ui;

import java.util.ArrayList;

/** 按大小档分组的雪花精灵。 */
public final class SnowSpriteSet {
  public final ArrayList<ArrayList<SnowSprite>> byBucket;

  public SnowSpriteSet(ArrayList<ArrayList<SnowSprite>> b) {
    this.byBucket = b;
  }

  /** 8 个大小档。 */
  public static final float[] BUCKETS = {2.6f, 3.6f, 5.0f, 6.8f, 9.0f, 12.0f, 15.5f, 20.0f};
}
