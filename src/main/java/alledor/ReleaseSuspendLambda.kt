/*
 * Returns the reply of api.getSkyWizardBackgrounds unchanged.
 */
package alledor

suspend fun SkyWizardRepository.release() = api.getSkyWizardBackgrounds()
