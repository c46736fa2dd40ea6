package com.calvoto.fyardage.ui.component

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.FileProvider
import app.ui.compose2.CustomDialogSurface
import app.ui.compose2.FailureDialogSurface
import app.ui.compose2.ImageSourceDialogContent
import app.ui.compose2.InfoDialogSurface
import app.ui.compose2.ProgressDialogSurface
import app.ui.compose2.ShotMenuContent
import app.ui.compose2.SuccessDialogSurface
import com.calvoto.fyardage.R
import java.io.File

/**
 * 커스터마이징된 다이얼로그를 표시하는 Composable 함수.
 *
 * @param titleRes 다이얼로그의 제목을 설정하는 문자열 리소스 ID. 기본값은 `null`.
 * @param confirmTextRes 확인 버튼의 텍스트 리소스 ID. 기본값은 `R.string.ok`.
 * @param dismissTextRes 취소 버튼의 텍스트 리소스 ID. 기본값은 `R.string.cancel`.
 * @param onConfirmRequest 확인 버튼이 클릭되었을 때 호출되는 콜백 함수.
 * @param onDismissRequest 다이얼로그가 닫힐 때 호출되는 콜백 함수.
 * @param content 다이얼로그에 표시될 Composable 컨텐츠.
 */
@Composable
fun CustomAlertDialog(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int? = null,
    @StringRes confirmTextRes: Int = R.string.ok,
    @StringRes dismissTextRes: Int = R.string.cancel,
    onConfirmRequest: () -> Unit,
    onDismissRequest: (() -> Unit)? = null,
    dismissOnBack: Boolean = true,
    content: @Composable () -> Unit,
) {
    // A null titleRes yields a null title instead of a resource lookup.
    val title = if (titleRes != null) stringResource(titleRes) else null
    val confirmText = stringResource(id = confirmTextRes)
    val dismissText = stringResource(id = dismissTextRes)
    CustomDialog(
        modifier = modifier,
        title = title,
        confirmText = confirmText,
        dismissText = dismissText,
        onConfirm = onConfirmRequest,
        onDismiss = onDismissRequest,
        dismissOnBack = dismissOnBack,
        containerColor = Color.Transparent,
        content = content
    )
}

/**
 * This takes an already resolved title string, for text that does not come from a resource.
 */
@Composable
fun CustomAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    @StringRes confirmTextRes: Int = R.string.ok,
    @StringRes dismissTextRes: Int = R.string.cancel,
    onConfirmRequest: () -> Unit,
    onDismissRequest: (() -> Unit)? = null,
    dismissOnBack: Boolean = true,
    content: @Composable () -> Unit,
) {
    val confirmText = stringResource(id = confirmTextRes)
    val dismissText = stringResource(id = dismissTextRes)
    CustomDialog(
        modifier = modifier,
        title = title,
        confirmText = confirmText,
        dismissText = dismissText,
        onConfirm = onConfirmRequest,
        onDismiss = onDismissRequest,
        dismissOnBack = dismissOnBack,
        containerColor = Color.Transparent,
        content = content
    )
}

/**
 * 커스텀 다이얼로그를 표시하는 Composable 함수.
 *
 * @param title 다이얼로그의 제목.
 * @param confirmText 확인 버튼에 표시될 텍스트.
 * @param dismissText 취소 버튼에 표시될 텍스트.
 * @param onConfirm 확인 버튼이 클릭될 때 호출되는 콜백.
 * @param onDismiss 다이얼로그가 닫힐 때 호출되는 콜백. 값이 `null`인 경우 뒤로 가기나 바깥 터치로 닫히지 않습니다.
 * @param content 다이얼로그의 본문 컨텐츠.
 */
@Composable
fun CustomDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    header: @Composable (() -> Unit)? = {},
    confirmText: String? = null,
    dismissText: String? = null,
    onConfirm: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
    dismissOnBack: Boolean = true,
    dismissOnOutside: Boolean = true,
    containerColor: Color = Color.Transparent,
    content: @Composable () -> Unit,
) {
    // Window-level back press and outside tap are enabled only when onDismiss is non-null. With
    // null, the dialog ignores both and stays up until the caller stops composing it.
    // dismissOnOutside also gates the outside tap; dismissOnBack reaches only the surface.
    Dialog(
        onDismissRequest = onDismiss ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onDismiss != null,
            dismissOnClickOutside = onDismiss != null && dismissOnOutside
        )
    ) {
        CustomDialogSurface(
            modifier = modifier,
            title = title,
            titleContent = header ?: {},
            confirmText = confirmText,
            dismissText = dismissText,
            containerColor = containerColor,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            confirmHighlighted = true,
            dismissEnabled = dismissOnBack,
            bodyContent = content,
        )
    }
}

@Composable
fun FailureDialog(
    message: String,
    title: String? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // onConfirm also serves as the dismiss request, so back or an outside tap acts like
    // confirming. With null, neither closes the dialog.
    Dialog(
        onDismissRequest = onConfirm ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onConfirm != null,
            dismissOnClickOutside = onConfirm != null
        )
    ) {
        FailureDialogSurface(
            title = title ?: message,
            message = message.takeIf { title != null },
            onConfirm = onConfirm,
        )
    }
}

/**
 * 카메라로 촬영 또는 갤러리에서 이미지를 선택하는 다이얼로그를 표시합니다.
 *
 * 이 함수는 `rememberLauncherForActivityResult`를 사용하여 갤러리 및 카메라 Intent를 처리하고,
 * 선택한 이미지를 Bitmap으로 반환합니다.
 *
 * @param onResult 이미지 선택 후 Bitmap을 반환하는 콜백입니다.
 * @param onDismiss 다이얼로그가 닫힐 때 호출되는 콜백입니다.  기본값은 빈 람다입니다.
 *
 * 카메라 촬영은 FileProvider로 캐시 디렉터리의 임시 파일 URI를 만들고,
 * `ActivityResultContracts.TakePicture` 콘트랙트를 사용하여 카메라 Intent를 띄웁니다.
 */
@Composable
fun ImageSourceDialog(
    onResult: (Bitmap) -> Unit,
    onDismiss: () -> Unit = { },
) {
    val context = LocalContext.current
    val contentResolver = context.contentResolver

    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // openInputStream and decodeStream can each return null. Either way onResult is
            // skipped, and the stream is closed by use either way.
            contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input)?.let { onResult(it) }
            }
        }
        // This runs for every outcome, including a cancelled picker (null uri), and always after
        // any onResult call.
        onDismiss()
    }

    // The file name is fixed, so every capture overwrites the same file in the cache directory.
    // The URI is rebuilt on each recomposition but always points to that file.
    val tempFile = File(context.cacheDir, "cameraTemp.bmp")
    // FileProvider.getUriForFile throws if this authority has no provider, or if the cache path is
    // not among that provider's shared paths.
    val cameraUri: Uri = FileProvider.getUriForFile(
        context,
        "com.calvoto.fyardage.provider",
        tempFile
    )

    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // The result is read back through the same URI handed to the camera. A failed or
            // cancelled capture, or a file that will not decode, skips onResult, and nothing here
            // dismisses the dialog.
            contentResolver.openInputStream(cameraUri)?.use { input ->
                BitmapFactory.decodeStream(input)?.let { capturedBitmap ->
                    onResult(capturedBitmap)
                }
            }
        }
    }

    // No confirm or dismiss text is passed. Choosing a source happens in the content through the
    // two launchers.
    CustomDialog(
        title = stringResource(id =R.string.camera_or_gallery),
        onDismiss = onDismiss,
        dismissOnOutside = false,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        ImageSourceDialogContent(
            galleryLauncher = galleryLauncher,
            cameraUri = cameraUri,
            cameraLauncher = cameraLauncher,
        )
    }
}

/**
 * 정보를 표시하는 대화 상자를 표시합니다.
 *
 * @param message 대화 상자에 표시할 메시지입니다.
 * @param title 대화 상자 제목입니다. 선택 사항입니다.
 * @param onConfirm 확인 버튼을 클릭하거나 대화 상자를 닫을 때 호출되는 콜백 함수입니다.
 */
@Composable
fun InfoDialog(
    message: String,
    title: String? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // Same rule as the failure dialog. A null onConfirm leaves no way to close the dialog except
    // removing it from composition.
    Dialog(
        onDismissRequest = onConfirm ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onConfirm != null,
            dismissOnClickOutside = onConfirm != null
        )
    ) {
        InfoDialogSurface(
            title = title ?: message,
            message = message.takeIf { title != null },
            onConfirm = onConfirm,
        )
    }
}

/**
 * 로딩 상태를 나타내는 대화 상자를 표시합니다.
 *
 * @param message 대화 상자에 표시할 메시지입니다.
 * @param subtitle 대화 상자 부제목입니다. 선택적입니다.
 * @param onDismiss 대화 상자를 닫을 때 호출되는 람다 함수입니다. null이면 뒤로 가기나 바깥 터치로 닫히지 않습니다.
 */
@Composable
fun ProgressDialog(
    message: String,
    subtitle: String? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // The angle goes 0 to 360 linearly in 1000 ms and then restarts. That is one full turn per
    // second, e.g. 90 degrees at 250 ms.
    val infiniteTransition = rememberInfiniteTransition("startDelay")
    val rotationState = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "startDelay"
    )

    // Dismissal here depends only on onDismiss. The surface gets no callback, so a null onDismiss
    // leaves the progress dialog with no way to close it.
    Dialog(
        onDismissRequest = onDismiss ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onDismiss != null,
            dismissOnClickOutside = onDismiss != null
        )
    ) {
        ProgressDialogSurface(
            rotation = rotationState,
            message = message,
            subtitle = subtitle,
        )
    }
}

/**
 * 라운드 강제 종료 확인 다이얼로그를 표시하는 Composable 함수입니다.
 *
 * @param onConfirm 확인 시 호출되는 콜백 함수. 기본적으로 빈 콜백이 제공됩니다.
 * @param onDismiss 다이얼로그가 닫힐 때 호출되는 콜백 함수. 기본적으로 빈 콜백이 제공됩니다.
 */
@Composable
fun RoundForceFinishDialog(
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // The body is empty, so only the title and the OK/Cancel buttons show.
    CustomAlertDialog(
        titleRes = R.string.finish_score_check,
        onConfirmRequest = onConfirm,
        onDismissRequest = onDismiss
    ) {
    }
}

/**
 * 샷의 메뉴 다이얼로그를 표시하는 Composable 함수.
 *
 * @param selectedValue 선택된 값.
 * @param selectedHoleNumber 홀 번호.
 * @param onBallPosition "Ball position" 메뉴를 눌렀을 때 호출되는 콜백 함수.
 * @param onModify "Modify" 메뉴를 눌렀을 때 호출되는 콜백 함수.
 * @param onDelete "Delete" 메뉴를 눌렀을 때 호출되는 콜백 함수.
 * @param onDismiss 다이얼로그 닫힐 때 호출되는 콜백 함수.
 */
@Composable
fun ShotMenuDialog(
    selectedValue: Int,
    selectedHoleNumber: Int,
    onBallPosition: (Int, Int) -> Unit = { _, _ -> },
    onModify: (Int, Int) -> Unit = { _, _ -> },
    onDelete: (Int, Int) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {},
) {
    // The hole number is formatted into the title resource.
    CustomDialog(
        title = stringResource(id = R.string.shot_data, selectedHoleNumber),
        containerColor = MaterialTheme.colorScheme.background,
        onDismiss = onDismiss,
        dismissOnOutside = false,
    ) {
        ShotMenuContent(
            onFirstAction = onBallPosition,
            onSecondAction = onModify,
            onThirdAction = onDelete,
            selectedIndex = selectedValue,
            selectedValue = selectedHoleNumber
        )(androidx.compose.runtime.currentComposer, 0)
    }
}

/** Success dialog to show success message.
 */
@Composable
fun SuccessDialog(
    message: String,
    title: String? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // Back and outside tap call onConfirm, the same callback the surface receives as onClick. A
    // null onConfirm disables both.
    Dialog(
        onDismissRequest = onConfirm ?: {},
        properties = DialogProperties(
            dismissOnBackPress = onConfirm != null,
            dismissOnClickOutside = onConfirm != null
        )
    ) {
        SuccessDialogSurface(
            title = title ?: message,
            message = message.takeIf { title != null },
            onButtonClick = onConfirm,
        )
    }
}
