/*
 * Common type for the dialog values; it declares no methods.
 */
package com.vallenix.hongguo.ui;

public interface AceDialog {}
