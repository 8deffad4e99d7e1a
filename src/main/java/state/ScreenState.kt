package state

/**
 * What a screen shows while its view model works.
 */
interface ScreenState

object InitialState : ScreenState

object IdleState : ScreenState

data class LoadingState(val isLoading: Boolean) : ScreenState
