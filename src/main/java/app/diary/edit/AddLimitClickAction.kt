package app.diary.edit

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.calvoto.fyardage.App
import com.calvoto.fyardage.R

/**
 * Lambda click do botão adicionar foto.
 *
 * Com menos de 3 fotos ativa o estado; caso contrário exibe um toast de limite.
 */
class AddLimitClickAction(
    val photos: SnapshotStateList<*>,
    val showImageLimitDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The limit is 3 photos. With 0 to 2 photos the state is set to true; with 3 or more only
        // the limit toast shows.
        if (photos.size < 3) {
            showImageLimitDialog.value = true
        } else {
            App.showToast(R.string.photo_max_3)
        }
    }
}
