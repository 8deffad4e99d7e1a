/*
 * Forwards the four parts to styleApi.generateFairyImage with a null first argument and returns
 * its reply typed as Any.
 */
package alledor

import app.network.request.RequestPart

suspend fun StyleTransferViewModel.process(
    resolution: RequestPart,
    image: RequestPart,
    style: RequestPart,
    premium: RequestPart,
): Any{
    return styleApi.generateFairyImage(
        null,
        resolution,
        image,
        style,
        premium,
    )
}
