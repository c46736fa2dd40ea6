/*
 * Compose row content for the diary edit screen. It shows the localized delete text as a clickable
 * label and then a 16.dp spacer. The click handler is a RecordAction built from the constructor's
 * callback, the record, the three snapshot lists and the delete-dialog state, so the tap works on
 * these shared holders and not on copies made here.
 */
package app.diary.edit

import actions.RecordAction
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.record.Record

/**
 * Conteúdo da linha de ações do ScaffoldDefaultUI na edição do diário:
 * um texto clicável seguido de um espaçador de 16.dp.
 */
class DiaryEditRowContent(
    val recordCallback: (Record, List<*>, List<*>) -> Unit,
    val record: Record,
    val selectedPhotos: SnapshotStateList<String>,
    val pendingUris: SnapshotStateList<Uri>,
    val additionalItems: SnapshotStateList<*>,
    val showDeleteDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The text is resolved during composition, so the label follows the current locale and
        // configuration.
        val deleteLabel = stringResource(R.string.delete)

        // The literal 2 goes to RecordAction unchanged. A new RecordAction is built each time this
        // content recomposes.
        val clickableContent = Modifier.clickable(
            onClick = RecordAction(
                recordCallback,
                record,
                selectedPhotos,
                pendingUris,
                additionalItems,
                showDeleteDialog,
                2
            )
        )

        Text(text = deleteLabel, modifier = clickableContent)
        // The spacer comes after the text, so the 16.dp gap sits at the label's trailing edge
        // inside the row.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
