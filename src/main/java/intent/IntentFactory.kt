package intent

/**
 * What the editor's assistant shows over its menu and canvas while it works: the loading of its
 * suggestions (assistant.view.SuggestionLoading) or the tool it is applying (ApplyingTool).
 */
abstract class IntentFactory
