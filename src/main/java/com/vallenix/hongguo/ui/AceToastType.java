/*
 * Five toast kinds; their ordinals follow this declaration order, SUCCESS first.
 */
package com.vallenix.hongguo.ui;

public enum AceToastType {
    SUCCESS,
    ERROR,
    WARNING,
    INFO,
    LOADING;
}
