package logging

/**
 * Logging needs no set-up beyond [Logger]; kept for callers that ensure it first.
 */
object LogSetup {
    fun ensureInitialized(): Logger.Tree = Logger.tree
}
