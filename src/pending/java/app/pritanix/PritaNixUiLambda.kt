/*
 * Defers a call to PritaNixUI until composition. Invoking the object passes each stored field to
 * the matching named parameter and adds nothing of its own. No value is checked or transformed on
 * the way, and roundInfo, currentUser and statsSummary stay nullable as given.
 */
package app.pritanix

/**
 * Holds every argument for PritaNixUI so it can be passed around as a composable with no
 * arguments. All values are fixed when the object is built, so changing one means creating a new
 * instance.
 */
class PritaNixUiLambda(
    private val roundInfo: com.calvoto.fyardage.support.datastore.RoundInfo?,
    private val holes: List<com.calvoto.fyardage.domain.model.Hole>,
    private val snapshotList: androidx.compose.runtime.snapshots.SnapshotStateList<com.calvoto.fyardage.application.composables.memo.composables.ShotData?>,
    private val title: String,
    private val playerList: List<com.valtatix.dorravel.serverlib.model.user.UserInfo>,
    private val currentUser: com.valtatix.dorravel.serverlib.model.user.UserInfo?,
    private val mapType: com.calvoto.fyardage.support.datastore.UserPreferences.MapType,
    private val scoringMode: com.calvoto.fyardage.support.datastore.UserPreferences.ScoringMode,
    private val score: com.calvoto.fyardage.support.datastore.UserPreferences.Score,
    private val holeIndex: Int,
    private val statsSummary: com.calvoto.fyardage.support.stats.SingleRecordStats?,
    private val players: List<com.valtatix.dorravel.serverlib.model.user.UserInfo>,
    private val onBack: () -> Unit,
    private val onEdit: () -> Unit,
    private val onSave: () -> Unit,
    private val onDelete: () -> Unit,
    private val onHoleChange: (Int, Int) -> Unit,
    private val onHoleSelect: (Int) -> Unit,
    private val onShotChange: (Int, Int, Any) -> Unit,
    private val onMapOpen: () -> Unit,
    private val onShare: () -> Unit,
    private val onClose: () -> Unit,
    private val onRefresh: () -> Unit
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        // The arguments are named, so their order can differ from the constructor's without
        // effect. PritaNixUI receives the same snapshotList object, so edits to its contents need
        // no new instance. playerList and players are forwarded as two separate lists, and
        // onShotChange takes a non-null third argument.
        com.calvoto.fyardage.ui.screen.main.rounds.detail.PritaNixUI(
            roundInfo = roundInfo,
            holes = holes,
            snapshotList = snapshotList,
            title = title,
            playerList = playerList,
            currentUser = currentUser,
            mapType = mapType,
            scoringMode = scoringMode,
            score = score,
            holeIndex = holeIndex,
            statsSummary = statsSummary,
            players = players,
            onBack = onBack,
            onEdit = onEdit,
            onSave = onSave,
            onDelete = onDelete,
            onHoleSelect = onHoleSelect,
            onHoleChange = onHoleChange,
            onShotChange = onShotChange,
            onMapOpen = onMapOpen,
            onShare = onShare,
            onClose = onClose,
            onRefresh = onRefresh
        )
    }
}
