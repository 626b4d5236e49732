/*
 * Mutable holder for one Offset, left null until something assigns value.
 */
package com.vallenix.hongguo.ui;

import androidx.compose.ui.geometry.Offset;

public final class MutableStateHolder {
  public Offset value;
}
