/*
 * Mutable state for a snow simulation: the flake list, layout size, density, elapsed time, wind,
 * and a size table with sampling weights.
 */
package com.vallenix.hongguo.ui;

import java.util.ArrayList;

/** 雪场模拟状态。 */
public final class SnowField {
  /** 雪花粒子列表。 */
  public final ArrayList<SnowFlake> flakes = new ArrayList<>(80);
  public float dens;
  /** 累计时间。 */
  public float elapsed;
  /** 当前风力。 */
  public float wind;
  /** 布局尺寸。 */
  public float w;
  public float h;

  // 大小档表 + 每档权重
  public final float[] buckets = {2.6f, 3.6f, 5.0f, 6.8f, 9.0f, 12.0f, 15.5f, 20.0f};
  /**
   * Paired by index with buckets; the eight weights sum to 1.00 and favour the small sizes.
   */
  public final float[] weights = {0.20f, 0.17f, 0.15f, 0.13f, 0.11f, 0.09f, 0.08f, 0.07f};
}
