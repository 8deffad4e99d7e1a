package config

/**
 * An edit session. Only its Koin definition (ModuleDefinitionLambda kind 10) names it, so it holds
 * just the constructor that the definition calls.
 */
class EditSession
