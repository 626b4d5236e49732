/*
 * Three activation states, carried in AceUiState.activation.
 */
package com.vallenix.hongguo.ui

enum class AppPrefsActivation { ACTIVE, STALE, NEVER }
