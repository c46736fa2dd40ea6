/*
 * Draws a vertical index strip of initial characters beside a larger list and scrolls that list as
 * the user touches or drags on the strip. Each title's first character becomes an index entry, and
 * Hangul syllables are reduced to their initial consonant. Only the first title for each distinct
 * initial is kept, together with its position. A touch is matched against the strip's own visible
 * rows, and the matching entry's position is passed to the caller's mainListState. Titles must
 * share their order with the items of mainListState for the scroll to land correctly.
 */
package com.calvoto.fyardage.ui.component

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.RequestDisallowInterceptTouchEvent
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DictionaryIndexView(
    titleList: List<String>,
    mainListState: LazyListState
) {

    // Remembered so the same instance is handed to pointerInteropFilter on every recomposition.
    val event = remember { RequestDisallowInterceptTouchEvent() }
    // State of the index strip itself, read during touch handling to find which row lies under the
    // finger.
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    //리스트 추출 ( index 를 가져오기 위함)
    val titleIndexList = titleList.mapIndexedNotNull { index, title ->
        val indexOrNull = title.getOrNull(0)
        // Empty titles have no first character, so they add no index entry.
        if (indexOrNull == null) {
            null
        } else {
            // Covers the precomposed Hangul syllable block. Each syllable block holds 21 medial
            // vowels times 28 finals, so dividing by 588 gives the initial consonant's offset.
            // Example: '나' U+B098 gives 1176 / 21 / 28 = 2, which maps to 0x1102.
            if (indexOrNull >= '\uac00' && indexOrNull <= '\ud7a3') {
                // 한글 음절이면 초성으로 변환
                val choseong = Char((indexOrNull - '\uac00') / 21 / 28 + 0x1100)
                choseong to index
            } else {
                // Characters outside the Hangul syllable block are used unchanged as their own
                // index key.
                indexOrNull to index
            }
        }
    }.distinctBy {
        // Keeps the first pair for each key, so a key's index is the earliest title that starts
        // with it.
        it.first
    }
    // The strip is 40dp wide and aligned to the end, which leaves 15dp of extra touch area to the
    // left of it.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .width(40.dp)
            .pointerInteropFilter(event) { me ->
                when (me.action) {
                    // Down, move, up and cancel all run the same lookup, so dragging along the
                    // strip keeps scrolling the main list.
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                        // 터치한 위치에 보이는 인덱스 항목 찾기
                        val touchedItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { itemInfo ->
                            me.y.toInt() in itemInfo.offset until itemInfo.offset + itemInfo.size
                        }
                        // With Arrangement.Center the rows may not fill the height, so a touch in
                        // the empty space above or below them finds no row and causes no scroll.
                        if (touchedItem != null) {
                            coroutineScope.launch {
                                // touchedItem.index is the row's position in titleIndexList,
                                // because the LazyColumn items come from that same list.
                                mainListState.scrollToItem(titleIndexList[touchedItem.index].second)
                            }
                        }
                        // Returning true consumes the event. Any other action returns false and
                        // passes on to other handlers.
                        true
                    }
                    else -> {
                        false
                    }
                }
            },
        horizontalAlignment = Alignment.End
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .width(25.dp)
                .background(Color.DarkGray),
            state = lazyListState,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(titleIndexList) { item ->
                Text(
                    text = "${item.first}",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
