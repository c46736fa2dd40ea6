/*
 * Builds Row content with a 24 dp club-bag icon, a spacerWidth gap of 8, then the normevel info's
 * preferred club name in bold, centered titleLarge text. Because RowScope is the receiver, it can
 * be passed straight as a Row's content lambda.
 */
package app.ui.waiting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.compose2.ComposeHelpers
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * The icon has a null content description, so accessibility services skip it and the text alone
 * names the club.
 */
internal fun preferredClubNameContent(
    currentNormevelInfo: NormevelInfo,
): @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_bag_with_club),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
    )
    ComposeHelpers.spacerWidth(8, Modifier)
    Text(
        text = currentNormevelInfo.preferredClubName,
        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
        textAlign = TextAlign.Center,
    )
}
