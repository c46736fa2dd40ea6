package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import app.ui.waiting.CourseNameItemLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Item content of the course selector list: a card for the course at the index, followed by a spacer.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun CourseSelectorItemContent(
    items: List<Any?>,
    viewModel: InCourseInitWaitingViewModel,
    scope: CoroutineScope,
    sheetState: SheetState,
    callback: () -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    item as NormevelInfo.CourseInfo
    Card(
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF37373D),
            contentColor = Color.White,
        ),
        shape = RoundedCornerShape(12.dp),
        content = {
            CourseNameItemLambda(
                sheetState = sheetState,
                viewModel = viewModel,
                course = item,
                callback = callback,
                scope = scope,
            )
        },
    )
    Spacer(modifier = Modifier.height(16.dp))
}
