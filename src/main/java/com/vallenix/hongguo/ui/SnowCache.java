/*
 * Returns snow assets for a layout by reusing one sprite set per exact density and one background
 * per density-and-orientation bucket, building either only on a miss. The background map drops
 * entries in insertion order, so at most two backgrounds stay cached.
 */
package com.vallenix.hongguo.ui;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

/** 素材缓存：精灵组按密度缓存，背景按密度与横竖方向缓存。 */
public final class SnowCache {
  public static final SnowCache INSTANCE = new SnowCache();

  public static final HashMap<Float, SnowSpriteSet> spriteCache = new HashMap<>();
  public static final LinkedHashMap<Long, SnowAssets> bgCache = new LinkedHashMap<>();
  /** 背景缓存最多保留的条目数。 */
  private static final int MAX_BG_ENTRIES = 2;

  /**
   * Synchronized on the receiver, so calls to get run one at a time and two misses for the same
   * key cannot build twice.
   */
  public synchronized SnowAssets get(float w, float h, float density) {
    SnowSpriteSet sprites;
    SnowSpriteSet found = spriteCache.get(density);
    if (found != null) {
      sprites = found;
    } else {
      sprites = AppPrefs.build(density);
      spriteCache.put(density, sprites);
    }

    // 最低位为竖屏标志（h >= w），其余位为 density × 10。
    long bucket = ((long) ((int) (density * 10f))) << 1 | (h >= w ? 1L : 0L);
    // Example: density 2.75 in portrait gives (int)27.5 = 27, then 27 << 1 = 54, then | 1 = 55.
    // Width and height count only through orientation, so any size in that bucket reuses one
    // background.
    SnowAssets cached = bgCache.get(bucket);
    if (cached != null) {
      // A hit pairs the stored bitmap with this call's sprite set in a new SnowAssets.
      return new SnowAssets(sprites, cached.bgBmp);
    }

    SnowAssets assets = AppPrefs.buildBackground(w, h, density, sprites);
    bgCache.put(bucket, assets);

    // 超出 MAX_BG_ENTRIES 时从最老端逐个剪枝。
    while (bgCache.size() > MAX_BG_ENTRIES) {
      // Lookups do not reorder this map, so the first key is the earliest inserted, not the least
      // used.
      Long oldest = CollectionsKt.firstOrNull(bgCache.keySet());
      if (oldest == null) break;
      bgCache.remove(oldest);
    }

    return assets;
  }
}
