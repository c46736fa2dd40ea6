/*
 * Builds view models for Koin definitions. Each instance holds an integer id, and invoke switches
 * on that id to construct one view model class, passing the Context resolved from the Koin scope.
 * The companion exposes 25 shared instances with ids 0 through 24, one per view model, so a module
 * can register a definition by referencing a field. The parameters holder passed to invoke is
 * never read, so every view model receives only the Context. Any id without its own branch falls
 * through to DeviceTypeViewModel, and the id 24 instance relies on that.
 */
package app.sync

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import android.content.Context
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin view model definitions; [id] selects which view model is built from the scope's [Context].
 */
class ViewModelFactory(@JvmField val id: Int) : Function2<Scope, ParametersHolder, Any> {
  /**
   * Resolves the Context again on every call, and scope.get throws if no Context definition is
   * reachable from the scope. The return type is Any, so the concrete type reaches callers only
   * through how the Koin definition is declared.
   */
  public override fun invoke(scope: Scope, holder: ParametersHolder): Any {
    // The branch ids match the companion's ids; for example, ViewModelFactory(7) returns
    // MainCoursesViewModel. A new view model needs a branch here, placed before the else, plus a
    // companion field with an unused id.
    when (id) {
      // A null qualifier and null parameters ask Koin for the plain, unqualified Context binding,
      // and every branch uses the same lookup.
      0 -> return DeviceScannerViewModel(scope.get<Context>(Context::class, null, null))
      1 -> return ForgotPasswordViewModel(scope.get<Context>(Context::class, null, null))
      2 -> return GameViewModel(scope.get<Context>(Context::class, null, null))
      3 -> return GameWaitingViewModel(scope.get<Context>(Context::class, null, null))
      4 -> return InCourseInitWaitingViewModel(scope.get<Context>(Context::class, null, null))
      5 -> return TelraDexDetailViewModel(scope.get<Context>(Context::class, null, null))
      6 -> return MainConfigViewModel(scope.get<Context>(Context::class, null, null))
      7 -> return MainCoursesViewModel(scope.get<Context>(Context::class, null, null))
      8 -> return MainRoundsViewModel(scope.get<Context>(Context::class, null, null))
      9 -> return MainStatsViewModel(scope.get<Context>(Context::class, null, null))
      10 -> return ManualScorecardViewModel(scope.get<Context>(Context::class, null, null))
      11 -> return MibeToViewModel(scope.get<Context>(Context::class, null, null))
      12 -> return PurchaseViewModel(scope.get<Context>(Context::class, null, null))
      13 -> return PritaNixViewModel(scope.get<Context>(Context::class, null, null))
      14 -> return RoundDiaryEditViewModel(scope.get<Context>(Context::class, null, null))
      15 -> return RoundDiaryViewModel(scope.get<Context>(Context::class, null, null))
      16 -> return StateListViewModel(scope.get<Context>(Context::class, null, null))
      17 -> return RootViewModel(scope.get<Context>(Context::class, null, null))
      18 -> return SplashViewModel(scope.get<Context>(Context::class, null, null))
      19 -> return MainViewModel(scope.get<Context>(Context::class, null, null))
      20 -> return ConfigAimL20ViewModel(scope.get<Context>(Context::class, null, null))
      21 -> return ConfigVoiceXLViewModel(scope.get<Context>(Context::class, null, null))
      22 -> return ConfigGbWatchViewModel(scope.get<Context>(Context::class, null, null))
      // This is the last explicit branch. The else below catches 24 and every other value,
      // including negatives, so an unmatched id yields DeviceTypeViewModel and does not throw.
      23 -> return DeviceManagerViewModel(scope.get<Context>(Context::class, null, null))
      else -> return DeviceTypeViewModel(scope.get<Context>(Context::class, null, null))
    }
  }

  /**
   * The factory keeps no state besides id, so each shared instance can serve every invocation and
   * every scope.
   */
  public companion object {
    @JvmField
    public val deviceScannerViewModel: ViewModelFactory = ViewModelFactory(0)

    @JvmField
    public val forgotPasswordViewModel: ViewModelFactory = ViewModelFactory(1)

    @JvmField
    public val gameViewModel: ViewModelFactory = ViewModelFactory(2)

    @JvmField
    public val gameWaitingViewModel: ViewModelFactory = ViewModelFactory(3)

    @JvmField
    public val inCourseInitWaitingViewModel: ViewModelFactory = ViewModelFactory(4)

    @JvmField
    public val telraDexDetailViewModel: ViewModelFactory = ViewModelFactory(5)

    @JvmField
    public val mainConfigViewModel: ViewModelFactory = ViewModelFactory(6)

    @JvmField
    public val mainCoursesViewModel: ViewModelFactory = ViewModelFactory(7)

    @JvmField
    public val mainRoundsViewModel: ViewModelFactory = ViewModelFactory(8)

    @JvmField
    public val mainStatsViewModel: ViewModelFactory = ViewModelFactory(9)

    @JvmField
    public val manualScorecardViewModel: ViewModelFactory = ViewModelFactory(10)

    @JvmField
    public val mibeToViewModel: ViewModelFactory = ViewModelFactory(11)

    @JvmField
    public val purchaseViewModel: ViewModelFactory = ViewModelFactory(12)

    @JvmField
    public val pritaNixViewModel: ViewModelFactory = ViewModelFactory(13)

    @JvmField
    public val roundDiaryEditViewModel: ViewModelFactory = ViewModelFactory(14)

    @JvmField
    public val roundDiaryViewModel: ViewModelFactory = ViewModelFactory(15)

    @JvmField
    public val stateListViewModel: ViewModelFactory = ViewModelFactory(16)

    @JvmField
    public val rootViewModel: ViewModelFactory = ViewModelFactory(17)

    @JvmField
    public val splashViewModel: ViewModelFactory = ViewModelFactory(18)

    @JvmField
    public val mainViewModel: ViewModelFactory = ViewModelFactory(19)

    @JvmField
    public val configAimL20ViewModel: ViewModelFactory = ViewModelFactory(20)

    @JvmField
    public val configVoiceXLViewModel: ViewModelFactory = ViewModelFactory(21)

    @JvmField
    public val configGbWatchViewModel: ViewModelFactory = ViewModelFactory(22)

    /**
     * Ids must stay distinct across fields, because two fields with the same id would build the
     * same view model.
     */
    @JvmField
    public val deviceManagerViewModel: ViewModelFactory = ViewModelFactory(23)

    /**
     * Id 24 has no branch of its own and reaches DeviceTypeViewModel only through the else case.
     */
    @JvmField
    public val deviceTypeViewModel: ViewModelFactory = ViewModelFactory(24)
  }
}
