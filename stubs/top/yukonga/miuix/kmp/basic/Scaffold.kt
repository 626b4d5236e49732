// Stand-in for the miuix Compose library (top.yukonga.miuix.kmp), which no registry here serves:
// the page scaffold and the collapsing top-bar scroll behaviour, handed on to material3's Scaffold.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/** Collapses the top bar by up to [heightOffsetLimit] px before the list scrolls, and expands it after. */
class ScrollBehavior {
    var heightOffsetLimit by mutableFloatStateOf(0f)
    var heightOffset by mutableFloatStateOf(0f)

    /** 0 when expanded, 1 when fully collapsed. */
    val collapsedFraction: Float
        get() = if (heightOffsetLimit == 0f) 0f else heightOffset / heightOffsetLimit

    val nestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if (available.y >= 0f) return Offset.Zero
            val before = heightOffset
            heightOffset = (heightOffset + available.y).coerceIn(heightOffsetLimit, 0f)
            return Offset(0f, heightOffset - before)
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            if (available.y <= 0f) return Offset.Zero
            val before = heightOffset
            heightOffset = (heightOffset + available.y).coerceIn(heightOffsetLimit, 0f)
            return Offset(0f, heightOffset - before)
        }
    }
}

@Composable
fun MiuixScrollBehavior(): ScrollBehavior = remember { ScrollBehavior() }

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    containerColor: Color = Color.Transparent,
    content: @Composable (PaddingValues) -> Unit,
) {
    androidx.compose.material3.Scaffold(
        modifier = modifier,
        topBar = topBar,
        containerColor = containerColor,
        contentWindowInsets = WindowInsets(0),
        content = content,
    )
}
