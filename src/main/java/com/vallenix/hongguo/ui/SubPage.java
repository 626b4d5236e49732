/*
 * Five fixed constants whose ordinals follow declaration order, ABOUT 0 through APPEARANCE 4.
 */
package com.vallenix.hongguo.ui;

public enum SubPage {

  ABOUT,
  THANKS,
  AUTHOR,
  OTHER,
  APPEARANCE;

}
