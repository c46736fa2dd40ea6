/*
 * Shows a contact form with a single-line email field and a multi-line question field inside the
 * shared scaffold. CustomerServiceUI owns both field states and passes the same MutableState
 * objects to the body and to CustomerServiceRowContent, along with onSubmit. CustomerServiceScreen
 * supplies the real callbacks: submitting raises the root view model's loading flag and then runs
 * submitContactUs in a composition-bound coroutine scope, while closing pops the navigation back
 * stack.
 */
package com.calvoto.fyardage.ui.screen.main.config.customerservice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.viewmodel.RootViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.contactus.CustomerServiceRowContent
import app.contactus.submitContactUs
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.LocalRootNavController
import com.calvoto.fyardage.ui.screen.LocalRootViewModel
import kotlinx.coroutines.launch

@Composable
fun CustomerServiceScreen() {
    val navController = LocalRootNavController.current
    val viewModel: RootViewModel = LocalRootViewModel.current
    // The scope is tied to this composition, so a submit still running when the screen leaves
    // composition is cancelled with it.
    val scope = rememberCoroutineScope()
    CustomerServiceUI(
        onSubmit = { email, question ->
            viewModel.isLoading.value = true
            scope.launch { submitContactUs(email, question, viewModel, navController) }
        },
        onClose = { navController.popBackStack() } // Close lambda
    )
}

@Composable
fun CustomerServiceUI(
    onSubmit: (email: String, question: String) -> Unit = { _, _ -> },
    onClose: () -> Unit = {}
) {
    // Both fields start empty, and remember keeps the typed text across recompositions but not
    // after this UI leaves composition.
    val emailState = remember { mutableStateOf("") }
    val questionState = remember { mutableStateOf("") }

    ScaffoldDefaultUI(
        title = { CustomerServiceTitle() },
        topBarContent = { CustomerServiceRowContent(onSubmit, emailState, questionState) },
        onNavigate = onClose, // Map `onClose` to back button
        content = { Column(Modifier.padding(it)) { CustomerServiceContent(emailState, questionState) } }
    )
}

@Composable
private fun CustomerServiceTitle() = Text(stringResource(R.string.take_customer_center))

/** The reply address and the question, each in its own field. */
@Composable
private fun CustomerServiceContent(emailState: MutableState<String>, questionState: MutableState<String>) {
    OutlinedTextField(
        value = emailState.value,
        onValueChange = { emailState.value = it },
        label = { Text(stringResource(R.string.email)) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
    // minLines of 6 keeps the question box at least six lines tall even when empty, unlike the
    // single-line email field.
    OutlinedTextField(
        value = questionState.value,
        onValueChange = { questionState.value = it },
        label = { Text(stringResource(R.string.customer_service_question)) },
        minLines = 6,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
    )
}
