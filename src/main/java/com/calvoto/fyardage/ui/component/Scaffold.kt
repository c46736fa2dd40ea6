/*
 * Builds a Material 3 Scaffold whose top bar is a ScaffoldTopBarContent given the title, row
 * content, visibility flag, navigation callback and top-bar color. The bottom bar, container color
 * and body pass straight through to Scaffold. The body lambda gets the PaddingValues that Scaffold
 * computes from its bars. Both colors default to values read from the current MaterialTheme during
 * composition.
 */
package com.calvoto.fyardage.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.compose2.ScaffoldTopBarContent

/**
 * Every parameter but content has a default, so a bare call with only a body is valid.
 */
@Composable
fun ScaffoldDefaultUI(
    visible: Boolean = true,
    title: @Composable () -> Unit = {},
    topBarContent: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    onNavigate: () -> Unit = {},
    topBarContainerColor: Color = MaterialTheme.colorScheme.surface,
    containerColor: Color = MaterialTheme.colorScheme.background,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(
    topBar = {
        ScaffoldTopBarContent(
            visible = visible,
            title = title,
            topBarContent = topBarContent,
            containerColor = topBarContainerColor,
            onNavigate = onNavigate
        )
    },
    bottomBar = bottomBar,
    containerColor = containerColor,
    content = content
)
