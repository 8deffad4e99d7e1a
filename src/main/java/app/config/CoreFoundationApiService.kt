package app.config

import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DataResponse
import ixvelio.app.remove.network.model.TemplateCategory
import retrofit2.http.GET
import retrofit2.http.Url

/** Calls that name their full URL, built on [baseUrl]. */
interface CoreFoundationApiService {

    /** Template categories of the given page, e.g. baseUrl() + "api/templates/v1/categories?page=0&page_size=20". */
    @GET
    suspend fun fetchCategories(@Url url: String): DataResponse<List<TemplateCategory>>

    companion object {
        /** The server's address, the base_endpoint setting; ends with "/". */
        @JvmStatic
        fun baseUrl(): String {
            return IxveLioApplication.appContext.getString(R.string.base_endpoint)
        }
    }
}
