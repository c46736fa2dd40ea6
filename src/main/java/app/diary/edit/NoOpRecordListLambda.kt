/*
 * Do-nothing callback that takes a Record and two lists; every call returns without effect.
 */
package app.diary.edit

import com.valtatix.dorravel.serverlib.model.game.record.Record

/** Lambda padrão sem efeito. */
object NoOpRecordListLambda : (Record, List<*>, List<*>) -> Unit {
    override fun invoke(record: Record, files: List<*>, deletedSeqs: List<*>) {}
}
