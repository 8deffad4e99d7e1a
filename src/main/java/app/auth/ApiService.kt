package app.auth

import app.network.result.ImageResult
import ixvelio.app.remove.data.AIHairResponse
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.data.RestyleEffectsResponse
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPhotoItem
import ixvelio.app.remove.network.model.AnimeResponse
import ixvelio.app.remove.network.model.DataResponse
import ixvelio.app.remove.network.model.EnhanceVideoTaskResponse
import ixvelio.app.remove.network.model.EraseObjectResponse
import ixvelio.app.remove.network.model.AdditionFaceResponse
import ixvelio.app.remove.network.model.FaceMask
import ixvelio.app.remove.network.model.IpInfo
import ixvelio.app.remove.network.model.RemoveBackgroundResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.SegmentResponse
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.network.model.StockSearchResponse
import ixvelio.app.remove.network.model.UserInfo
import ixvelio.app.remove.network.model.TemplatesResponse
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The app's server calls (Retrofit, created on the "auth" client from R.string.base_endpoint).
 * Image parts are sent as multipart; images come back as Base64 strings.
 */
interface ApiService {

    /** Cut-out of the main object; the reply holds the Base64 mask image, its box and label. */
    @Multipart
    @POST("api/v1/remove-background")
    suspend fun removeBackground(@Part inputImage: MultipartBody.Part): RemoveBackgroundResponse

    /** Collage templates: one slot per photo, for two to nine photos. */
    @GET("api/v1/collage/templates")
    suspend fun getCollageTemplates(): DataResponse<List<Template>>

    /** Backgrounds for cut-outs and collages (the collage takes the "gradient" ones). */
    @GET("api/v1/magic-cut/backgrounds")
    suspend fun getMagicCutBackgrounds(): DataResponse<List<ImageGraphicShape>>

    /** Segments of the picture (selective edit): main object, background, sky, ground and skin masks. */
    @Multipart
    @POST("api/v1/segment")
    suspend fun segmentImage(@Part inputImage: MultipartBody.Part): SegmentResponse

    /** Sky mask of the picture (sky wizard). */
    @Multipart
    @POST("api/v1/sky/segment")
    suspend fun segmentSky(@Part inputImage: MultipartBody.Part): ImageResult

    /** Backgrounds offered by the sky wizard. */
    @GET("api/v1/sky/backgrounds")
    suspend fun getSkyWizardBackgrounds(): DataResponse<List<String>>

    /** Skin masks of the faces in the picture (AI skin). */
    @Multipart
    @POST("api/v1/skin/masks")
    suspend fun getFaceMasks(@Part inputImage: MultipartBody.Part): DataResponse<List<FaceMask>>

    /** Fairy style of the picture; the first part (an image id) may be null. */
    @Multipart
    @POST("api/v1/fairy")
    suspend fun generateFairyImage(
        @Part imageId: MultipartBody.Part?,
        @Part resolution: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
        @Part style: MultipartBody.Part,
        @Part premium: MultipartBody.Part
    ): AnimeResponse

    /** Anime style of the picture: fields style, run_config and n_results. */
    @Multipart
    @POST("api/v1/anime")
    suspend fun generateAnime(
        @Part inputImage: MultipartBody.Part,
        @Part style: MultipartBody.Part,
        @Part runConfig: MultipartBody.Part,
        @Part nResults: MultipartBody.Part
    ): AnimeResponse

    /** Anime styles. */
    @GET("api/v1/anime/styles")
    suspend fun fetchStyles(): DataResponse<List<AnimeEffect>>

    /** Upscale by zoom_factor. */
    @Multipart
    @POST("api/v1/enhance")
    suspend fun enhanceImage(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
        @Part imageId: MultipartBody.Part?,
        @Part mask: MultipartBody.Part?
    ): ImageResult

    /** The faces found in the picture, by id. */
    @Multipart
    @POST("api/v1/enhance/faces")
    suspend fun detectFaces(@Part inputImage: MultipartBody.Part): AdditionFaceResponse

    /** The face face_id of the picture, cropped and enhanced. */
    @Multipart
    @POST("api/v1/enhance/face")
    suspend fun enhanceFace(@Part inputImage: MultipartBody.Part, @Part faceId: MultipartBody.Part): ImageResult

    /** Upscale by zoom_factor for premium users. */
    @Multipart
    @POST("api/v1/enhance/pro")
    suspend fun enhanceProImage(
        @Part zoomFactor: MultipartBody.Part,
        @Part inputImage: MultipartBody.Part,
        @Part imageId: MultipartBody.Part?,
        @Part mask: MultipartBody.Part?
    ): ImageResult

    /** Wire mask of the picture, sent as the image or as an earlier session. */
    @Multipart
    @POST("api/v1/detect/wires")
    suspend fun detectWires(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?
    ): ScanObjectResponse

    /** Text mask of the picture. */
    @Multipart
    @POST("api/v1/detect/text")
    suspend fun detectText(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?
    ): ScanObjectResponse

    /** The objects in the picture (Auto AI), sent as the image or as an earlier session, and those suggested for removal. */
    @Multipart
    @POST("api/v1/detect/objects")
    suspend fun detectObjects(
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?
    ): model.ScanResult

    /** Erases the masked parts (mask_base, mask_brush, mask_objects, mask_text, mask_wire). */
    @Multipart
    @POST("api/v1/erase")
    suspend fun eraseObjects(
        @Part originalSessionId: MultipartBody.Part?,
        @Part sessionId: MultipartBody.Part?,
        @Part originalPreviewImage: MultipartBody.Part?,
        @Part maskBase: MultipartBody.Part?,
        @Part maskBrush: MultipartBody.Part?,
        @Part maskObjects: MultipartBody.Part?,
        @Part maskText: MultipartBody.Part?,
        @Part maskWire: MultipartBody.Part?
    ): EraseObjectResponse

    /** A file by its full URL, streamed. */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /** Restoration of an old photo (part "image"). */
    @Multipart
    @POST("api/v1/retouch")
    suspend fun retouchImage(
        @Part image: MultipartBody.Part,
        @Part imageId: MultipartBody.Part?,
        @Part mask: MultipartBody.Part?
    ): Response<ImageResult>

    /** Passport maker: the photo templates (size, country, free export size). */
    @GET("api/v1/passport/templates")
    suspend fun getPassportTemplates(): List<ixvelio.app.remove.norvitra.data.PassportTemplate>

    /** Passport maker: the editor's outfits. */
    @GET("api/v1/passport/clothes")
    suspend fun fetchClothes(): List<ixvelio.app.remove.norvitra.data.ClothItem>

    /** Passport maker: the editor's backgrounds. */
    @GET("api/v1/passport/backgrounds")
    suspend fun fetchBackgrounds(): List<ixvelio.app.remove.norvitra.data.ClothItem>

    /** Restyle by style_id, of the image or of an uploaded image_id. */
    @Multipart
    @POST("api/v1/restyle")
    suspend fun restyleImage(
        @Part inputImage: MultipartBody.Part?,
        @Part imageId: MultipartBody.Part?,
        @Part styleId: MultipartBody.Part
    ): ImageResult

    /** Restyle styles. */
    @GET("api/v1/restyle/styles")
    suspend fun getRestyleEffects(): RestyleEffectsResponse

    /** AI hair styles. */
    @GET("api/v1/hair/styles")
    suspend fun getAiHairStyles(): AIHairResponse

    /** AI hair of the image or of an uploaded image_id. */
    @Multipart
    @POST("api/v1/hair")
    suspend fun transformHair(
        @Part imageId: MultipartBody.Part?,
        @Part inputImage: MultipartBody.Part?,
        @Part style: MultipartBody.Part
    ): ImageResult

    /** Background generated for the cut-out: style (prompt), paddings, sizes and input_mask. */
    @Multipart
    @POST("api/v1/background/generate")
    suspend fun generateBackground(
        @Part image: MultipartBody.Part,
        @Part style: MultipartBody.Part,
        @Part x: MultipartBody.Part,
        @Part y: MultipartBody.Part,
        @Part w: MultipartBody.Part,
        @Part h: MultipartBody.Part,
        @Part outW: MultipartBody.Part,
        @Part outH: MultipartBody.Part,
        @Part mask: MultipartBody.Part
    ): ImageResult

    /** Masked area of the input filled from its surroundings. */
    @Multipart
    @POST("api/v1/background/enhance")
    suspend fun enhanceBackground(
        @Part inputImage: MultipartBody.Part,
        @Part inputMask: MultipartBody.Part
    ): ImageResult

    /** Creates a video enhance task of the given quality. */
    @Multipart
    @POST("api/v1/video/tasks")
    suspend fun createVideoTask(
        @Part("quality") quality: String,
        @Part("task_id") taskId: String
    ): EnhanceVideoTaskResponse

    /** A video enhance task's status. */
    @GET("api/v1/video/tasks/{id}")
    suspend fun fetchTask(@Path("id") id: String): EnhanceVideoTaskResponse

    /** Uploads a task's video to its signed upload URL. */
    @PUT
    suspend fun uploadVideo(@Url url: String, @Body video: RequestBody): ResponseBody

    /** Country of the caller. */
    @GET("api/v1/ip-info")
    suspend fun getIpInfo(): IpInfo

    @GET("api/v1/user/info")
    suspend fun getUserInfo(@Query("user_id") userId: String): UserInfo?

    /** Stock photos of a collection. */
    @GET("api/v1/stock/photos/{id}")
    suspend fun getPhotoById(@Path("id") id: String, @Query("client_id") clientId: String): List<StockPhotoItem>

    /** Random stock photos. */
    @GET("api/v1/stock/random")
    suspend fun getRandomPhoto(@Query("client_id") clientId: String): List<StockPhotoItem>

    /** Stock photos matching the query. */
    @GET("api/v1/stock/search")
    suspend fun searchPhotos(@Query("query") query: String, @Query("client_id") clientId: String): StockSearchResponse

    /** The editor assistant's tool groups for the picture: a JSON list (ToolGroupResponse). */
    @Multipart
    @POST("api/v1/assistant/suggest")
    suspend fun suggestTools(@Part inputImage: MultipartBody.Part): ResponseBody

    /** One tool of an assistant's group applied to the picture: fields tool_name and tool_args (JSON). */
    @Multipart
    @POST("api/v1/assistant/apply")
    suspend fun applyAssistantTool(
        @Part inputImage: MultipartBody.Part,
        @Part toolName: MultipartBody.Part,
        @Part toolArgs: MultipartBody.Part
    ): ImageResult

    /** The main editor's sticker tabs. */
    @GET("api/v1/editor/stickers")
    suspend fun getEditorStickers(): ixvelio.app.remove.network.model.EditorSticker

    /** The templates of a category, from the page after [cursor] (null for the first). */
    @GET("api/templates/v1/categories/{id}/templates")
    suspend fun getTemplateCategories(@Path("id") categoryId: String, @Query("cursor") cursor: String?): TemplatesResponse

    /** A category with its templates, from the page after [cursor] (null for the first). */
    @GET("api/templates/v1/categories/{id}")
    suspend fun getMelvoVanHomeCategories(@Path("id") categoryId: String, @Query("cursor") cursor: String?): MelvoVanHomeTemplateCategory
}
