/*
 * Wraps one symbol string and uses it in three roles. It compares a span of text against the
 * symbol for emoji handling, creates a split iterator over a sequence, and sends the symbol
 * through a binder call whose result is checked for success. The kind only affects toString. The
 * one-argument constructor picks kind 3, so toString returns the symbol.
 */
package app.worker2

import android.content.Intent
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import androidx.emoji2.text.TypefaceEmojiRasterizer
import app.auth.AuthBinderCall
import app.text.SplitIterator
import app.text.SplitStrategy
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.zzl
import com.google.android.gms.internal.auth.zzby
import com.google.android.gms.internal.auth.zze
import com.google.common.base.Splitter
import java.io.IOException

class SymbolMatcher(
    val symbol: String,
    val kind: Int
) : DistanceUnitSelectedHandler, AuthBinderCall, SplitStrategy {

    constructor(symbol: String) : this(symbol, 3)

    // Interface methods

    override fun iterator(splitter: Splitter, sequence: CharSequence): SplitIterator {
        return SplitIterator(this, splitter, sequence, 1)
    }

    override fun handleEmoji(
        sequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: TypefaceEmojiRasterizer
    ): Boolean {
        // Compares the span from start to end against the symbol exactly. For example, with the
        // symbol ":)", only a two-character span ":)" matches. A match marks the rasterizer as
        // excluded and returns false; any other span returns true.
        val matches = TextUtils.equals(sequence.subSequence(start, end), symbol)
        if (matches) {
            rasterizer.setExclusion(true)
            return false
        }
        return true
    }

    @Throws(RemoteException::class, GoogleAuthException::class, IOException::class)
    override fun call(iBinder: IBinder): Any? {
        val result = zze.zzb(iBinder).zzg(symbol)
        zzl.d(result)

        // A success status returns true. Otherwise the status chooses between a recoverable
        // exception carrying the error text and the userRecoveryIntent, and a plain
        // GoogleAuthException.
        val errorMessage = result.getString("Error")
        val intent = result.getParcelable<Intent?>("userRecoveryIntent")
        val status = zzby.zza(errorMessage)

        if (zzby.SUCCESS == status) {
            return true
        }

        if (zzby.zzb(status)) {
            zzl.b.w("isUserRecoverableError status: $status")
            throw UserRecoverableAuthException(errorMessage, intent)
        }

        throw GoogleAuthException(errorMessage)
    }

    /**
     * Returns the matcher itself rather than a separate value.
     */
    override val result: Any?
        get() = this

    override fun toString(): String {
        return when (kind) {
            3 -> symbol
            else -> super.toString()
        }
    }
}
