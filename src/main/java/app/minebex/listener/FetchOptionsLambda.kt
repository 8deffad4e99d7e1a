/*
 * Requests collage templates from the API and turns null data into an empty list.
 */
package app.minebex.listener

import ixvelio.app.remove.melvovan.data.template.Template

suspend fun fetchOptionsLambda(viewModel: MineBexViewModel): List<Template> =
    viewModel.apiService.getCollageTemplates().data.orEmpty()
