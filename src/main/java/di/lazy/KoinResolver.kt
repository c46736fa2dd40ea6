/*
 * Resolves an instance of clazz from the global Koin context on each invocation, forwarding
 * qualifier and parameters unchanged.
 */
package di.lazy

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

class KoinResolver(
  private val clazz: Class<*>,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
  private val mode: Int,
) : () -> Any? {

  override operator fun invoke(): Any? = when (mode) {
    // Mode 0 requires a definition; any other mode returns null when none exists.
    0 -> KoinJavaComponent.get(
      clazz = clazz,
      qualifier = qualifier,
      parameters = parameters,
    )

    else -> KoinJavaComponent.getOrNull(
      clazz = clazz,
      qualifier = qualifier,
      parameters = parameters,
    )
  }
}
