/*
 * A one-argument function object whose action is chosen by the tag fixed at construction, with the
 * captured target as the object it acts on. Tag 11 takes a Koin Module and fills it with the app's
 * Context and its view model factories, all built through ViewModelFactory. Tag 13 takes a Boolean
 * and, when it is true, asks the captured DeviceManagerViewModel to load its devices. Each branch
 * casts its input and target without checks, so a caller must pair each tag with the types that
 * branch expects.
 */
package app.di

import android.content.Context
import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel
import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import com.calvoto.fyardage.viewmodel.DeviceTypeViewModel
import com.calvoto.fyardage.viewmodel.ForgotPasswordViewModel
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.calvoto.fyardage.viewmodel.MainConfigViewModel
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.calvoto.fyardage.viewmodel.MainStatsViewModel
import com.calvoto.fyardage.viewmodel.MainViewModel
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryEditViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.calvoto.fyardage.viewmodel.SplashViewModel
import com.calvoto.fyardage.viewmodel.StateListViewModel
import app.sync.ViewModelFactory
import org.koin.core.module.Module
import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is selected by [tag]; [target] is the captured value.
 */
class TaggedLambda(val target: Any?, val tag: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Dispatches on tag alone. Both branches return Unit, and any tag other than 11 or 13 ends in
     * IllegalArgumentException rather than doing nothing.
     */
    override fun invoke(input: Any?): Any? {
        when (tag) {
            // Tag 11 expects the App as target and a Koin Module as input. The Context definition
            // casts target lazily, inside its lambda, so a wrong target type only fails when
            // Context is first resolved. From then on that one resolved instance is reused.
            11 -> {
                val module = input as Module
                // Every definition goes to the root scope with no qualifier. Each type is
                // registered once: Context as a singleton and each view model as a factory, which
                // gives a new view model instance on every request.
                module.single<Context> { target as App }
                // Each factory lambda hands its Koin Scope (this) and the ParametersHolder (it) to
                // the matching ViewModelFactory method. The cast fixes the type the definition is
                // registered under, so the factory method may return a broader type. If it returns
                // anything else, the ClassCastException comes when the view model is requested,
                // not while the module is built.
                module.factory { ViewModelFactory.rootViewModel(this, it) as RootViewModel }
                module.factory { ViewModelFactory.splashViewModel(this, it) as SplashViewModel }
                module.factory { ViewModelFactory.mainViewModel(this, it) as MainViewModel }
                module.factory { ViewModelFactory.configAimL20ViewModel(this, it) as ConfigAimL20ViewModel }
                module.factory { ViewModelFactory.configVoiceXLViewModel(this, it) as ConfigVoiceXLViewModel }
                module.factory { ViewModelFactory.configGbWatchViewModel(this, it) as ConfigGbWatchViewModel }
                module.factory { ViewModelFactory.deviceManagerViewModel(this, it) as DeviceManagerViewModel }
                module.factory { ViewModelFactory.deviceTypeViewModel(this, it) as DeviceTypeViewModel }
                module.factory { ViewModelFactory.deviceScannerViewModel(this, it) as DeviceScannerViewModel }
                module.factory { ViewModelFactory.forgotPasswordViewModel(this, it) as ForgotPasswordViewModel }
                module.factory { ViewModelFactory.gameViewModel(this, it) as GameViewModel }
                module.factory { ViewModelFactory.gameWaitingViewModel(this, it) as GameWaitingViewModel }
                module.factory { ViewModelFactory.inCourseInitWaitingViewModel(this, it) as InCourseInitWaitingViewModel }
                module.factory { ViewModelFactory.mainConfigViewModel(this, it) as MainConfigViewModel }
                module.factory { ViewModelFactory.mainCoursesViewModel(this, it) as MainCoursesViewModel }
                module.factory { ViewModelFactory.mainRoundsViewModel(this, it) as MainRoundsViewModel }
                module.factory { ViewModelFactory.mainStatsViewModel(this, it) as MainStatsViewModel }
                module.factory { ViewModelFactory.manualScorecardViewModel(this, it) as ManualScorecardViewModel }
                module.factory { ViewModelFactory.mibeToViewModel(this, it) as MibeToViewModel }
                module.factory { ViewModelFactory.purchaseViewModel(this, it) as PurchaseViewModel }
                module.factory { ViewModelFactory.pritaNixViewModel(this, it) as PritaNixViewModel }
                module.factory { ViewModelFactory.roundDiaryEditViewModel(this, it) as RoundDiaryEditViewModel }
                module.factory { ViewModelFactory.roundDiaryViewModel(this, it) as RoundDiaryViewModel }
                module.factory { ViewModelFactory.stateListViewModel(this, it) as StateListViewModel }
                module.factory { ViewModelFactory.telraDexDetailViewModel(this, it) as TelraDexDetailViewModel }
                return Unit
            }
            // Tag 13 expects a DeviceManagerViewModel as target and a Boolean input. True reloads
            // the devices, false does nothing, and a null input fails the Boolean cast with an
            // exception.
            13 -> {
                if (input as Boolean) {
                    (target as DeviceManagerViewModel).loadDevices()
                }
                return Unit
            }
            // The other tags are decompiled library internals, left out of the build
            // (src/pending/java/app/di/TaggedLambda.kt).
            else -> throw IllegalArgumentException("tag $tag")
        }
    }
}
