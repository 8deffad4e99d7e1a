/*
 * Requests magic cut backgrounds from the API and turns null data into an empty list.
 */
package app.minebex.listener

import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

suspend fun fetchDataLambda(viewModel: MineBexViewModel):
        List<ImageGraphicShape> =
    viewModel.apiService.getMagicCutBackgrounds().data.orEmpty()
