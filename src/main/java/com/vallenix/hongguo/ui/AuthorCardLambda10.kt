/*
 * Renders two panel bodies, each a header followed by one row per entry of a fixed list, passing
 * true only for the final entry.
 */
package com.vallenix.hongguo.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** 「造过的东西」面板内容；最后一项单独标记。 */
@Composable
internal fun AuthorPageProjects(theme: AuthorTheme) {
    Column(Modifier.fillMaxWidth()) {
        AuthorPanelHeader("造过的东西")
        // index == size - 1 holds for the last entry alone, so with four projects only index 3
        // gets true. An empty list shows just the header.
        AUTHOR_PROJECTS.forEachIndexed { index, project ->
            ProjectCard(theme, project, index == AUTHOR_PROJECTS.size - 1)
        }
    }
}

/** 「技能点」面板内容；最后一项单独标记。 */
@Composable
internal fun AuthorPageSkills(theme: AuthorTheme) {
    Column(Modifier.fillMaxWidth()) {
        AuthorPanelHeader("技能点")
        AUTHOR_SKILLS.forEachIndexed { index, (name, level) ->
            SkillBar(theme, name, level, index == AUTHOR_SKILLS.size - 1)
        }
    }
}
