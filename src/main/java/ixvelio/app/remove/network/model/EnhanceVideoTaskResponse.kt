/*
 * Carries the server's view of one video enhancement task, read from JSON through Gson's field
 * names, and lets it be passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. The nullable Long and Int
 * fields are each written after an int flag. Whether the task is finished is judged from the
 * download URL alone, not from status.
 */
package ixvelio.app.remove.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EnhanceVideoTaskResponse(
    @SerializedName("task_id") val taskId: String?,
    @SerializedName("upload_signed_url") val signedUrl: String? = null,
    @SerializedName("status") val status: String?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("download_signed_url") val downloadUrl: String?,
    @SerializedName("progress") val progress: Int?
) : Parcelable {

    /**
     * Null, empty or whitespace-only downloadUrl gives false, even if status reports something
     * else.
     */
    val isCompleted: Boolean
        get() = !downloadUrl.isNullOrBlank()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(taskId)
            it.writeString(signedUrl)
            it.writeString(status)
            // Nullable values are prefixed with a presence flag
            if (createdAt == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeLong(createdAt)
            }
            it.writeString(downloadUrl)
            if (progress == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(progress)
            }
        }
    }

    class Creator : Parcelable.Creator<EnhanceVideoTaskResponse> {
        override fun createFromParcel(parcel: Parcel): EnhanceVideoTaskResponse {
            // Reads mirror the write order exactly: for a null createdAt the writer put only a 0,
            // so the flag check skips readLong and the next readString gets downloadUrl.
            return EnhanceVideoTaskResponse(taskId = parcel.readString(),
                signedUrl = parcel.readString(),
                status = parcel.readString(),
                createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
                downloadUrl = parcel.readString(),
                progress = if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<EnhanceVideoTaskResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnhanceVideoTaskResponse> = Creator()
    }
}
