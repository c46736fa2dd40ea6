package app.sync

// What stays out of the build of ViewModelFactory (src/main/java/app/sync/ViewModelFactory.kt): the
// branches of the game view models, which join its when once those classes are in the build.

import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel

class ViewModelFactory(@JvmField val id: Int) : Function2<Scope, ParametersHolder, Any> {
  public override fun invoke(scope: Scope, holder: ParametersHolder): Any {
    when (id) {
      2 -> return GameViewModel(scope.get<Context>(Context::class, null, null))
      3 -> return GameWaitingViewModel(scope.get<Context>(Context::class, null, null))
      5 -> return TelraDexDetailViewModel(scope.get<Context>(Context::class, null, null))
      13 -> return PritaNixViewModel(scope.get<Context>(Context::class, null, null))
    }
  }
}
