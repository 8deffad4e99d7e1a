/*
 * An empty abstract base type for the values PermissionCheckCoroutine receives and tests with
 * instanceof.
 */
package app.editor2;

public abstract class ScopeHolder {
}
