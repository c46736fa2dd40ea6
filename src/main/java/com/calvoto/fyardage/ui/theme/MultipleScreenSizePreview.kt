/*
 * Bundles six device previews into one annotation. Putting @MultipleScreenSizePreview on a
 * composable makes Android Studio render it once for each @Preview below, each on a portrait
 * device spec with a background shown.
 */
package com.calvoto.fyardage.ui.theme

import androidx.compose.ui.tooling.preview.Preview

/**
 * Each spec gives width and height in dp plus dpi. Widths run from 320dp to 775dp, so a previewed
 * layout is checked from narrow to wide screens.
 */
@Preview(
    name = "S23 Ultra",
    device = "spec:width=459dp,height=894dp,dpi=501,isRound=false,chinSize=0dp,orientation=portrait",
    showBackground = true
)
@Preview(
    name = "S23",
    device = "spec:width=409dp,height=778dp,dpi=422,isRound=false,chinSize=0dp,orientation=portrait",
    showBackground = true
)
@Preview(
    name = "Z Fold 4 (Inner)",
    device = "spec:width=775dp,height=809dp,dpi=373,isRound=false,chinSize=0dp,orientation=portrait",
    showBackground = true
)
@Preview(
    name = "Z Fold 4 (Cover)",
    device = "spec:width=320dp,height=807dp,dpi=402,isRound=false,chinSize=0dp,orientation=portrait",
    showBackground = true
)
@Preview(
    name = "Z Filp 4",
    device = "spec:width=405dp,height=883dp,dpi=426,isRound=false,chinSize=0dp,orientation=portrait",
    showBackground = true
)
@Preview(
    name = "S10e",
    device = "spec:width=394dp,height=727dp,dpi=438,isRound=false,chinSize=0dp,orientation=portrait",
    showBackground = true
)
@Retention(AnnotationRetention.RUNTIME)
annotation class MultipleScreenSizePreview
