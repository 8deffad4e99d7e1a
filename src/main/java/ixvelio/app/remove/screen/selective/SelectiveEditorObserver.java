/*
 * Declares no methods, so implementing it adds no obligations.
 */
package ixvelio.app.remove.screen.selective;

public interface SelectiveEditorObserver {
}
