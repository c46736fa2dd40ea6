/*
 * Builds a six-page tutorial where a horizontal pager fills the upper area over a gradient, and a
 * bottom band stacks six SlideUpText overlays, a page indicator and a next/skip image in one Box.
 * Each overlay's visibility is tied to one page index of the shared pagerState, so swiping or
 * tapping next animates one message out and the next in. TutorialScreen wraps TutorialUI with back
 * handling and an onClose that records the tutorial as shown before replacing the tutorial route
 * with the main route. TutorialPreview renders TutorialUI alone inside the theme.
 */
package com.calvoto.fyardage.ui.screen.tutorial

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.component.ShowStatusBar
import com.calvoto.fyardage.ui.component.toAnnotatedString
import com.calvoto.fyardage.ui.screen.LocalLayoutType
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.ui.navigation.MainTabNav
import com.calvoto.fyardage.ui.navigation.RootNav
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calvoto.fyardage.ui.screen.LayoutType
import com.calvoto.fyardage.ui.theme.GolfGPSTheme
import com.calvoto.fyardage.ui.theme.MultipleScreenSizePreview
import com.google.accompanist.pager.HorizontalPagerIndicator

/**
 * Shows an optional icon, an optional title and a styled message, stacked and centred at the
 * bottom centre of the enclosing Box; when visible flips, the block slides vertically and fades.
 * Because both overloads align to BottomCenter in the same Box, several instances overlap at one
 * spot, and with one visible at a time the current page's text takes that spot.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoxScope.SlideUpText(
    message: AnnotatedString,
    title: String?,
    iconDrawable: Int?,
    visible: Boolean
) {
    val density = LocalDensity.current
    // The offset lambda converts 40 dp to pixels with the current density, so at a density of 2.0
    // the text starts 80 px below its final place and rises into view.
    val enterAnimation = slideInVertically(initialOffsetY = { with(density) { 40.dp.roundToPx() } }) + fadeIn()
    // Exit mirrors enter: the block sinks the same 40 dp while fading, so hiding reverses the
    // showing motion.
    val exitAnimation = slideOutVertically(targetOffsetY = { with(density) { 40.dp.roundToPx() } }) + fadeOut()
    // Width is clamped between 270 and 460 dp and height is fixed; the 36 dp bottom padding comes
    // out of that height, keeping the text clear of the band's bottom edge where the indicator is
    // aligned.
    AnimatedVisibility(
        modifier = Modifier
            .widthIn(min = 270.dp, max = 460.dp)
            .height(
                if (LocalLayoutType.current >= LayoutType.MEDIUM) {
                    // Layouts at MEDIUM or larger get 160 dp of height and smaller ones 130 dp;
                    // the >= check relies on the order of LayoutType values.
                    160.dp
                } else {
                    130.dp
                }
            )
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 36.dp)
            .align(Alignment.BottomCenter),
        visible = visible,
        enter = enterAnimation,
        exit = exitAnimation
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // A null icon skips the image entirely rather than reserving space, so the remaining
            // items stay centred as a group.
            if (iconDrawable != null) {
                // With no content description, accessibility services treat the icon as
                // decorative.
                Image(painter = painterResource(id = iconDrawable), contentDescription = null)
            }
            if (title != null) {
                Text(text = title, textAlign = TextAlign.Center)
            }
            Text(text = message, textAlign = TextAlign.Center)
        }
    }
}

/**
 * Same animation, size and placement as the other overload, but for a plain String with no title
 * slot; callers needing HTML styling or a title use the AnnotatedString version.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoxScope.SlideUpText(
    message: String,
    iconDrawable: Int?,
    visible: Boolean
) {
    val density = LocalDensity.current
    val enterAnimation = slideInVertically(initialOffsetY = { with(density) { 40.dp.roundToPx() } }) + fadeIn()
    val exitAnimation = slideOutVertically(targetOffsetY = { with(density) { 40.dp.roundToPx() } }) + fadeOut()

    AnimatedVisibility(
        modifier = Modifier
            .widthIn(min = 270.dp, max = 460.dp)
            .height(
                if (LocalLayoutType.current >= LayoutType.MEDIUM) {
                    160.dp
                } else {
                    130.dp
                }
            )
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 36.dp)
            .align(Alignment.BottomCenter),
        visible = visible,
        enter = enterAnimation,
        exit = exitAnimation
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            if (iconDrawable != null) {
                Image(painter = painterResource(id = iconDrawable), contentDescription = null)
            }
            Text(text = message, textAlign = TextAlign.Center)
        }
    }
}

/**
 * Hosts the tutorial as a root destination, reading the root nav controller and context from
 * composition locals and supplying the onClose that completes the tutorial.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TutorialScreen() {
    val navController = LocalRootNavController.current
    val context = LocalContext.current
    // Back finishes the hosting activity when the context is an Activity; with any other context
    // the as? cast yields null and back does nothing.
    BackHandler {
        (context as? Activity)?.finish()
    }
    ShowStatusBar()
    // Closing saves that the tutorial was shown, then opens the main screen at the home tab in
    // the tutorial's place. Navigation waits for the preference to be written.
    TutorialUI(onClose = {
        CoroutineScope(Dispatchers.Main).launch {
            // If this write throws, the launched coroutine ends here and the navigation below
            // never runs.
            context.userPreferences.updateData { it.copy(isTutorialShowed = true) }
            // The main route holds a {tabRoute} placeholder that is filled in by text replacement
            // with the home tab's route, giving a concrete route to navigate to.
            navController.navigate(RootNav.Main.route.replace("{tabRoute}", MainTabNav.Home.route)) {
                // Popping up to and including the tutorial route removes it from the back stack,
                // so back on the main screen cannot return here.
                popUpTo(RootNav.Tutorial.route) { inclusive = true }
            }
        }
    })
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TutorialUI(
    onClose: () -> Unit = {}
) {
    // The page count 6 must match the indicator's pageCount, the overlays' page indices 0 to 5,
    // and the literal 5 that the next/skip image treats as the last page.
    val pagerState = rememberPagerState(pageCount = { 6 })
    val density = LocalDensity.current
    // This scope is tied to the composition and runs the animated page change from the click
    // handler, which is not a suspend context.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF6B6B6B),
                        Color(0xFF000000),
                    )
                )
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // The pager takes all vertical space left over by the bottom band through weight(1f); its
        // pages draw only an empty spacer, so each page shows the gradient while swiping changes
        // currentPage.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalAlignment = Alignment.Bottom
        ) {
            with(density) {
                Spacer(modifier = Modifier.fillMaxSize())
            }
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = MaterialTheme.colorScheme.primary)
                .padding(
                    start = 4.dp,
                    top = 4.dp,
                    end = 4.dp,
                    bottom = 16.dp
                )
        ) {
            // 슬라이드 텍스트 목록: 페이지에 따라 슬라이드 텍스트를 보여주거나 숨기는 로직
            SlideUpText(
                message = stringResource(id = R.string.description_slide_guide_1),
                iconDrawable = R.drawable.ic_alim_slideup,
                visible = pagerState.currentPage == 0
            )
            SlideUpText(
                message = stringResource(id = R.string.description_fill_name_and_golf_hospital_name),
                iconDrawable = null,
                visible = pagerState.currentPage == 1
            )
            // This page's string is parsed as HTML in compact mode and converted to an
            // AnnotatedString, so it must use the AnnotatedString overload, which also needs an
            // explicit null title.
            SlideUpText(
                message = HtmlCompat.fromHtml(
                    stringResource(id = R.string.description_fill_option_setting),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toAnnotatedString(),
                title = null,
                iconDrawable = null,
                visible = pagerState.currentPage == 2
            )
            SlideUpText(
                message = stringResource(id = R.string.description_slide_guide_2),
                iconDrawable = null,
                visible = pagerState.currentPage == 3
            )
            SlideUpText(
                message = stringResource(id = R.string.description_connecting_watch),
                iconDrawable = null,
                visible = pagerState.currentPage == 4
            )
            // The last page is the only one with a title; like page 2, its markup in the string
            // resource becomes styling through the HTML conversion.
            SlideUpText(
                message = HtmlCompat.fromHtml(
                    stringResource(id = R.string.description_about_iddon_service),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ).toAnnotatedString(),
                title = stringResource(id = R.string.title_about_iddon_service),
                iconDrawable = null,
                visible = pagerState.currentPage == 5
            )
            // The indicator follows the pager's position from the same state, but its pageCount is
            // passed separately and must stay at 6.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = 6,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 20.dp)
                    .align(Alignment.BottomCenter),
                activeColor = Color.Black,
                inactiveColor = Color.White.copy(alpha = 0.9f)
            )
            // Shows the next image on pages 0 to 4 and the skip image on the last page. On pages
            // 0 to 4 the click advances one page; on the last page it calls onClose.
            Image(
                painter = painterResource(id = if (pagerState.currentPage < 5) R.drawable.btn_tutorial_next else R.drawable.btn_tutorial_skip),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .clickable(onClick = {
                        if (pagerState.currentPage < 5) {
                            // Since currentPage is below 5 in this branch, the target is at most
                            // 5, the last index.
                            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                        } else {
                            onClose()
                        }
                    })
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = if (pagerState.currentPage < 5) {
                            // Because this padding follows clickable, it enlarges the tap area as
                            // well as spacing the image from the corner; the end inset grows from
                            // 4 dp to 16 dp once the skip image is shown.
                            4.dp
                        } else {
                            16.dp
                        },
                        bottom = 16.dp
                    )
            )
        }
    }
}

/**
 * Renders TutorialUI with the default empty onClose, so tapping skip on the last page touches no
 * preferences and no navigation.
 */
@MultipleScreenSizePreview
@Composable
fun TutorialPreview() {
    GolfGPSTheme {
        TutorialUI()
    }
}
