package app.status

/**
 * Where one picture stands in the templates' background removal (waiting, loading, completed,
 * failed); app.events and the template picker's cards name it too.
 */
abstract class ProcessingStatus
