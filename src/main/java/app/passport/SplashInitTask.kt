package app.passport

/** The passport editor's first UI state (PassportEditViewModel), before anything is loaded. */
class SplashInitTask
