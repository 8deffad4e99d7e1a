/*
 * Empty abstract class with no members, so it cannot be instantiated.
 */
package app.edit.upload;

public abstract class MediaAccess {
}
