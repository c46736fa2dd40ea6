/*
 * Builds a new CredentialManager from the root view model's context on each invocation.
 */
package app.coroutines

import androidx.credentials.CredentialManager
import com.calvoto.fyardage.viewmodel.RootViewModel

class CredentialManagerProvider(private val rootViewModel: RootViewModel) : () -> CredentialManager {
  override fun invoke(): CredentialManager = CredentialManager.create(rootViewModel.context)
}
