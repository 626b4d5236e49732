// Stand-in for the miuix Compose library: the navigation bar and rail this project calls,
// drawn with Compose foundation and material3.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRailItem as M3NavigationRailItem
import androidx.compose.material3.NavigationBarItem as M3NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

enum class NavigationRailValue { Collapsed, Expanded }

/** Whether the rail shows its labels beside the icons (Expanded) or under them (Collapsed). */
class NavigationRailState(initialValue: NavigationRailValue) {
    var currentValue by mutableStateOf(initialValue)

    companion object {
        val Saver: Saver<NavigationRailState, NavigationRailValue> =
            Saver(save = { it.currentValue }, restore = { NavigationRailState(it) })
    }
}

@Composable
fun NavigationBar(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    androidx.compose.material3.NavigationBar(modifier = modifier, content = content)
}

@Composable
fun RowScope.NavigationBarItem(selected: Boolean, onClick: () -> Unit, icon: ImageVector, label: String) {
    M3NavigationBarItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(icon, contentDescription = label) },
        label = { Text(label) },
    )
}

@Composable
fun NavigationRail(state: NavigationRailState, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    androidx.compose.material3.NavigationRail(modifier = modifier.fillMaxHeight(), content = content)
}

@Composable
fun ColumnScope.NavigationRailItem(selected: Boolean, onClick: () -> Unit, icon: ImageVector, label: String) {
    M3NavigationRailItem(
        selected = selected,
        onClick = onClick,
        icon = { Icon(icon, contentDescription = label) },
        label = { Text(label) },
    )
}
