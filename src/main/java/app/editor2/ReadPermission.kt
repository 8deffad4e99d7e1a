package app.editor2

/** The picker may read the photos (full or limited access); PermissionCheckCoroutine loads them. */
object ReadPermission : ScopeHolder()
