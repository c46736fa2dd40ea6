/*
 * Reads one MibeToViewModel value chosen by a type code: 0 the save response, 1 the partner count.
 * Any other code calls clearSearchResult and returns its result.
 */
package mibeto.ui.lambdas

import com.calvoto.fyardage.viewmodel.MibeToViewModel

class MibeToStateLambda(
    private val viewModel: MibeToViewModel,
    private val type: Int
) : () -> Any? {
    override fun invoke(): Any? = when (type) {
        0 -> viewModel.saveResponse.value
        1 -> viewModel.partnerPlayerList.size
        else -> viewModel.clearSearchResult()
    }
}
