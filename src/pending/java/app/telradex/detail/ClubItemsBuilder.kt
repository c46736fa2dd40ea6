/*
 * Adds one lazy-list item per club. The key is null, so Compose identifies items by position.
 * Content type and item content come from objects built over the same clubs list, and item content
 * also gets the filter, units, distance and select handler.
 */
package app.telradex.detail

import androidx.compose.foundation.lazy.LazyListScope
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.ClubItemContent
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.ClubItemMapper
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.ClubItemsContentType
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo

fun LazyListScope.ClubItemsBuilder(
    clubs: List<ClubInfo>,
    filter: Regex?,
    units: UserPreferences.Unit,
    distance: Double,
    onSelect: (ClubInfo) -> Unit
) = items(
    count = clubs.size,
    key = null,
    contentType = ClubItemsContentType(ClubItemMapper, clubs),
    itemContent = ClubItemContent(clubs, filter, units, distance, onSelect)
)
