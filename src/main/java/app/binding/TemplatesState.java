/*
 * Abstract root of the templates state, with no members of its own; LoadedState extends it.
 */
package app.binding;

public abstract class TemplatesState {
}
