/*
 * Accepts a RoundShotInfo and ignores it, returning Unit without side effects.
 */
package app.ui.compose2

internal object NoOpShotInfoAction : (com.valtatix.dorravel.serverlib.cache.RoundShotInfo) -> Unit {
    override fun invoke(shot: com.valtatix.dorravel.serverlib.cache.RoundShotInfo) = Unit
}
