/*
 * Holds one fixed set of row arguments and, when invoked as a composable function, renders a
 * single SwitchEnumRow from them. Because the values are vals fixed at construction, a changed row
 * needs a new instance.
 */
package config.ui.compose

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.ui.screen.main.config.SwitchEnumRow

/**
 * Wraps one SwitchEnumRow call as a reusable composable lambda. Every stored value is forwarded
 * unchanged, and extra is passed as activeOption.
 */
class SwitchEnumRowUpdateScope(
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val currentValue: Any?,
    private val valueLabel: String,
    private val options: Any?,
    private val extra: Any?,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val visible: Boolean,
    private val showSpacer: Boolean,
    private val onValueChange: (Boolean) -> Unit,
) : @Composable () -> Unit {
    /**
     * The annotation matches the composable function type the class implements, so this override
     * can stand in for a composable lambda.
     */
    @Composable
    override fun invoke() {
        // The stored enabled flag is passed as expanded, and no separate enabled argument is
        // given.
        SwitchEnumRow(
            title = title,
            subtitle = subtitle,
            description = description,
            currentValue = currentValue,
            valueLabel = valueLabel,
            options = options,
            activeOption = extra,
            showSpacer = showSpacer,
            selected = selected,
            visible = visible,
            expanded = enabled,
            onValueChange = onValueChange
        )
    }
}
