package app.minebex.listener

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * Returns all collage templates; filterTemplatesLambda keeps those matching the photo count.
 */
suspend fun fetchOptionsLambda(viewModel: MineBexViewModel): CustomResult<List<Template>> =
    viewModel.apiService.getCollageTemplates()
