package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.olddb.model.NormevelInfo
import io.realm.kotlin.MutableRealm
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Write-transaction body that removes every NormevelInfo object. It must run inside a write
 * transaction.
 */
object DeleteNormevelInfoTransaction : Lambda<Unit>(1),
    Function1<MutableRealm, Unit> {
    override fun invoke(realm: MutableRealm) {
        realm.delete(realm.query(NormevelInfo::class))
    }

}
