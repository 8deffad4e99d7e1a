package errors

/** An error a screen shows; the screen's retry or dismiss answers it. */
open class ListItemHolder
