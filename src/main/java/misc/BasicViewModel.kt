package misc

import androidx.lifecycle.ViewModel

/**
 * A view model with no dependencies. Only its Koin definition (ModuleDefinitionLambda kind 9)
 * names it, so it holds just the constructor that the definition calls.
 */
class BasicViewModel : ViewModel()
