/*
 * Immutable value describing one theme: an id and label, ten packed Compose color values, a mono
 * flag and an avatar map. equals, hashCode and toString each cover every field in the same
 * declared order, so themes built from equal arguments compare equal and hash alike. Colors are
 * compared and hashed as raw 64-bit values and printed through Compose's Color formatter.
 */
package com.vallenix.hongguo.ui;

import androidx.compose.ui.graphics.Color;

import java.util.Map;

import kotlin.ULong;

public final class AuthorTheme {
  public final String id;
  public final String label;
  public final long bg;
  public final long bgDot;
  public final long panel;
  public final long panel2;
  public final long border;
  public final long text;
  public final long muted;
  public final long accent;
  public final long accent2;
  public final long nameColor;
  public final boolean mono;
  /**
   * Raw Map: equality and hashing defer to the map's own equals and hashCode.
   */
  public final Map avatar;

  /**
   * Stores the arguments as given, with nothing copied or checked, so id, label and avatar must be
   * non-null for equals and hashCode to work.
   */
  public AuthorTheme(String id, String label, long bg, long bgDot, long panel, long panel2,
      long border, long text, long muted, long accent, long accent2, long nameColor,
      boolean mono, Map avatar) {
    this.id = id;
    this.label = label;
    this.bg = bg;
    this.bgDot = bgDot;
    this.panel = panel;
    this.panel2 = panel2;
    this.border = border;
    this.text = text;
    this.muted = muted;
    this.accent = accent;
    this.accent2 = accent2;
    this.nameColor = nameColor;
    this.mono = mono;
    this.avatar = avatar;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof AuthorTheme)) return false;
    AuthorTheme that = (AuthorTheme) other;
    // ULong.equals_impl0 compares the two longs bit for bit; any differing field, mono included,
    // makes the themes unequal.
    return id.equals(that.id)
        && label.equals(that.label)
        && ULong.equals_impl0(bg, that.bg)
        && ULong.equals_impl0(bgDot, that.bgDot)
        && ULong.equals_impl0(panel, that.panel)
        && ULong.equals_impl0(panel2, that.panel2)
        && ULong.equals_impl0(border, that.border)
        && ULong.equals_impl0(text, that.text)
        && ULong.equals_impl0(muted, that.muted)
        && ULong.equals_impl0(accent, that.accent)
        && ULong.equals_impl0(accent2, that.accent2)
        && ULong.equals_impl0(nameColor, that.nameColor)
        && mono == that.mono
        && avatar.equals(that.avatar);
  }

  @Override
  public final int hashCode() {
    // Each later step multiplies the running value by 31 and adds the next field's hash, in
    // equals' field order, wrapping on int overflow; id hash 1 and label hash 2 give 1 × 31 + 2 =
    // 33.
    int result = id.hashCode();
    result = 31 * result + label.hashCode();
    result = 31 * result + Long.hashCode(bg);
    result = 31 * result + Long.hashCode(bgDot);
    result = 31 * result + Long.hashCode(panel);
    result = 31 * result + Long.hashCode(panel2);
    result = 31 * result + Long.hashCode(border);
    result = 31 * result + Long.hashCode(text);
    result = 31 * result + Long.hashCode(muted);
    result = 31 * result + Long.hashCode(accent);
    result = 31 * result + Long.hashCode(accent2);
    result = 31 * result + Long.hashCode(nameColor);
    result = 31 * result + Boolean.hashCode(mono);
    result = 31 * result + avatar.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    // Colors are printed through Color.toString_impl rather than as raw longs, and avatar through
    // the map's own toString.
    return "AuthorTheme(id=" + id + ", label=" + label
        + ", bg=" + Color.toString_impl(bg)
        + ", bgDot=" + Color.toString_impl(bgDot)
        + ", panel=" + Color.toString_impl(panel)
        + ", panel2=" + Color.toString_impl(panel2)
        + ", border=" + Color.toString_impl(border)
        + ", text=" + Color.toString_impl(text)
        + ", muted=" + Color.toString_impl(muted)
        + ", accent=" + Color.toString_impl(accent)
        + ", accent2=" + Color.toString_impl(accent2)
        + ", nameColor=" + Color.toString_impl(nameColor)
        + ", mono=" + mono
        + ", avatar=" + avatar + ")";
  }
}
