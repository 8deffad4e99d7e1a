/*
 * Passes the request part straight to api.segmentSky and returns its reply.
 */
package alledor

import app.network.request.RequestPart

suspend fun SkyWizardRepository.clip(i:RequestPart) = api.segmentSky(i)
