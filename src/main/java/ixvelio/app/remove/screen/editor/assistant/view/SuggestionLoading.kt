package ixvelio.app.remove.screen.editor.assistant.view

import intent.IntentFactory

/** The assistant is finding the tool groups to suggest for the picture. */
object SuggestionLoading : IntentFactory()
