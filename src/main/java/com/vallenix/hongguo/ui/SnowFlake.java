/*
 * Plain mutable state for one flake, covering position, fall speed, rotation, sway and alpha; no
 * ranges are enforced here.
 */
package com.vallenix.hongguo.ui;

/** 单片雪花的可变状态。 */
public final class SnowFlake {
  public float depth;
  public int si;
  public int vi;
  public float x;
  public float y;
  public float vy;
  public float rotDeg;
  public float spinDeg;
  public float phase;
  public float freq;
  public float sway;
  public float alpha;
}
