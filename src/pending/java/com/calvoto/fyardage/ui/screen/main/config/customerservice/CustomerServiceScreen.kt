package com.calvoto.fyardage.ui.screen.main.config.customerservice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.calvoto.fyardage.ui.component.ScaffoldDefaultUI
import com.calvoto.fyardage.viewmodel.RootViewModel
import contactus.CustomerServiceContent
import app.contactus.CustomerServiceRowContent
import contactus.CustomerServiceTitle
import handlers.CustomerServiceActions
import locals.consumeNavController
import locals.consumeViewModel

@Composable
fun CustomerServiceScreen() {
    val navController = consumeNavController()
    val viewModel: RootViewModel = consumeViewModel()
    val scope = rememberCoroutineScope()
    // The submit handler is built from the view model, scope and nav controller, so its work runs
    // in this screen's coroutine scope.
    CustomerServiceUI(
        onSubmit = CustomerServiceActions(viewModel, scope, navController), // Submit lambda
        onClose = { navController.popBackStack() } // Close lambda
    )
}

@Composable
fun CustomerServiceUI(
    onSubmit: (email: String, question: String) -> Unit = { _, _ -> },
    onClose: () -> Unit = {}
) {
    // Both fields live here so the action row's submit reads the text typed in the content area.
    // Plain remember drops them when the activity is recreated.
    val emailState = remember { mutableStateOf("") }
    val questionState = remember { mutableStateOf("") }

    ScaffoldDefaultUI(
        showActions = true,
        title = { CustomerServiceTitle() },
        actions = { CustomerServiceRowContent(onSubmit, emailState, questionState) },
        setOnBack = onClose, // Map `onClose` to back button
        overrideContent = { CustomerServiceContent(emailState, questionState) }
    )
}
