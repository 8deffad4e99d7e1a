/*
 * Empty abstract base that LineShape and PointShape extend.
 */
package app.editor;

public abstract class Shape {}
