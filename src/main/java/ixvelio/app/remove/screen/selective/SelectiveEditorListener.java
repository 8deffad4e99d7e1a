package ixvelio.app.remove.screen.selective;

/**
 * Declares no members. SelectiveEditorCallbacks implements it.
 */
public interface SelectiveEditorListener {
}
