package app.user

import androidx.lifecycle.ViewModel
import app.config2.AuthRepository

/**
 * The user's account view model. Only its Koin definition (ViewModelDefinitions kind 14) names it,
 * so it holds just the constructor that the definition calls.
 */
class UserViewModel(authRepository: AuthRepository) : ViewModel()
