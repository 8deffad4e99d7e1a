package app.minebex.listener

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

/**
 * Returns every background unfiltered; callers pick the subset they need.
 */
suspend fun fetchDataLambda(viewModel: MineBexViewModel):
        CustomResult<List<ImageGraphicShape>> =
    viewModel.apiService.getMagicCutBackgrounds()
