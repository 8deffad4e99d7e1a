package app.config2

/**
 * The image file store that the editors share (AppModuleDefinitions index 18); its members come
 * in with the editors that call them.
 */
class ApiClient
