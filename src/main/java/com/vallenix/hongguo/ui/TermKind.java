/*
 * Closed set of six kinds; ordinals follow the declared order.
 */
package com.vallenix.hongguo.ui;

public enum TermKind {
  Ok, Dim, Err, Key, Val, Plain
}
