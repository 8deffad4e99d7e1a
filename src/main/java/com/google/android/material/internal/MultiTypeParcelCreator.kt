/*
 * Rebuilds many unrelated Parcelable types from a Parcel through one Parcelable.Creator class,
 * choosing the type by the integer passed to the constructor. createFromParcel switches on that
 * integer and does one of two things. It may hand the parcel to the target class's own parcel
 * constructor. Otherwise it reads the fields itself in a fixed order, in either the plain Parcel
 * layout or the SafeParcelReader field-header layout. newArray uses the same integer to make an
 * array of the matching class, and since each read consumes the parcel from its current position,
 * the bytes must have been written in exactly the order read here.
 */
package com.google.android.material.internal

import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import android.util.SparseBooleanArray
import android.util.SparseIntArray

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.firebase.auth.GithubAuthCredential
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.dynamiclinks.internal.DynamicLinkData

import receiver.ResultCallback
import receiver.ResultCallbackProxy
import receiver.ResultCodes
import cameraeffect.CameraEffectArgumentsBuilder
import cameraeffect.CameraEffectTexturesBuilder

import ixvelio.app.remove.norvitra.data.ClothItem
import ixvelio.app.remove.norvitra.data.NorviTraEditorConfig
import ixvelio.app.remove.norvitra.data.NorviTraHomeConfig
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.melvovan.screen.editor.common.LayerTransformInfo
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuBackgroundItem
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerOutline
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow

class MultiTypeParcelCreator<T>(@JvmField val type: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel): T {
        // The result of the when is cast to T unchecked. A creator built with a type number that
        // does not match its T therefore compiles fine and only fails with ClassCastException
        // where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        return when (type) {
            0 -> {
                // Layout: a count, then an int array and a boolean array, each carrying its own
                // length prefix. For size 2 the parcel holds 2, 2, k0, k1, 2, b0, b1, and
                // readIntArray and readBooleanArray throw if their stored length differs from
                // size.
                val size = parcel.readInt()
                val result: SparseBooleanArray = ParcelableSparseBooleanArray(size)
                val keys = IntArray(size)
                val values = BooleanArray(size)
                parcel.readIntArray(keys)
                parcel.readBooleanArray(values)
                // put on a sparse array replaces an existing key, so duplicate keys leave the last
                // value and fewer entries than size. A size of 0 yields an empty array.
                for (i in 0 until size) {
                    result.put(keys[i], values[i])
                }
                result
            }

            1 -> {
                // Same layout as type 0, but the values come from a second int array.
                val size = parcel.readInt()
                val result: SparseIntArray = ParcelableSparseIntArray(size)
                val keys = IntArray(size)
                val values = IntArray(size)
                parcel.readIntArray(keys)
                parcel.readIntArray(values)
                for (i in 0 until size) {
                    result.put(keys[i], values[i])
                }
                result
            }

            2 -> {
                val receiver = ResultReceiver()
                // A null binder leaves the callback null, so the receiver is returned without one.
                val binder: IBinder? = parcel.readStrongBinder()
                // The value is not used.
                val code = ResultCodes.CODE
                var callback: ResultCallback? = null
                if (binder != null) {
                    // Use the local implementation when the binder lives in this process, else a proxy.
                    val localInterface: IInterface? = binder.queryLocalInterface(ResultCallback.DESCRIPTOR)
                    // The type check covers a local interface that exists but is not a
                    // ResultCallback; that case also falls through to the proxy.
                    if (localInterface != null && localInterface is ResultCallback) {
                        callback = localInterface
                    } else {
                        // The proxy gets the binder right after creation, before the receiver is
                        // handed back.
                        val proxy = ResultCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                receiver.a = callback
                receiver
            }

            3 -> {
                // Types 3 to 6 and 8 to 16 rely entirely on each class's own Parcel constructor,
                // which decides the layout read.
                AppGroupCreationContent(parcel)
            }

            4 -> {
                CameraEffectArguments(parcel)
            }

            5 -> {
                CameraEffectTextures(parcel)
            }

            6 -> {
                GameRequestContent(parcel)
            }

            7 -> {
                // The constructor reads its own fields first, and the three values below follow
                // them in the parcel, so their reading order cannot change.
                val content = ShareCameraEffectContent(parcel)
                content.g = parcel.readString()
                // Entries of the parceled arguments are put into a new builder's params. When the
                // parceled object is null nothing is added, but an object is still built from the
                // bare builder, so content.h is never left null here.
                val argumentsBuilder = CameraEffectArgumentsBuilder()
                val arguments = parcel.readParcelable<CameraEffectArguments>(
                    CameraEffectArguments::class.java.getClassLoader()
                )
                if (arguments != null) {
                    argumentsBuilder.params.putAll(arguments.a)
                }
                content.h = CameraEffectArguments(argumentsBuilder)
                // Textures follow the same rule as the arguments above.
                val texturesBuilder = CameraEffectTexturesBuilder()
                val textures = parcel.readParcelable<CameraEffectTextures>(
                    CameraEffectTextures::class.java.getClassLoader()
                )
                if (textures != null) {
                    texturesBuilder.params.putAll(textures.a)
                }
                content.i = CameraEffectTextures(texturesBuilder)
                content
            }

            8 -> {
                ShareHashtag(parcel)
            }

            9 -> {
                ShareLinkContent(parcel)
            }

            10 -> {
                ShareMediaContent(parcel)
            }

            11 -> {
                ShareMessengerURLActionButton(parcel)
            }

            12 -> {
                SharePhoto(parcel)
            }

            13 -> {
                SharePhotoContent(parcel)
            }

            14 -> {
                ShareStoryContent(parcel)
            }

            15 -> {
                ShareVideo(parcel)
            }

            16 -> {
                ShareVideoContent(parcel)
            }

            17 -> {
                // Despite its name, headerSize is the absolute offset where the object ends, as
                // returned by validateObjectHeader; the loop reads fields until the position
                // reaches it.
                var headerSize = SafeParcelReader.validateObjectHeader(parcel)
                var deepLink: String? = null
                var packageName: String? = null
                var minimumVersion = 0
                var timestamp = 0L
                var extra: Bundle? = null
                var uri: Uri? = null
                while (parcel.dataPosition() < headerSize) {
                    // Each field header packs an id and a length. Unknown ids are skipped by that
                    // length, so extra fields from the writer do not break the read.
                    val size = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(size)) {
                        1 -> deepLink = SafeParcelReader.createString(parcel, size)
                        2 -> packageName = SafeParcelReader.createString(parcel, size)
                        3 -> minimumVersion = SafeParcelReader.readInt(parcel, size)
                        4 -> timestamp = SafeParcelReader.readLong(parcel, size)
                        5 -> extra = SafeParcelReader.createBundle(parcel, size)
                        6 -> uri = SafeParcelReader.createParcelable(parcel, size, Uri.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(parcel, size)
                    }
                }
                // ensureAtEnd throws a SafeParcelReader.ParseException unless the position lands
                // exactly on the end offset, which catches a field that read too much or too
                // little.
                SafeParcelReader.ensureAtEnd(parcel, headerSize)
                // Fields absent from the parcel keep their defaults: null for the strings, Bundle
                // and Uri, and 0 for the two numbers.
                val data = DynamicLinkData()
                data.a = deepLink
                data.b = packageName
                data.c = minimumVersion
                data.d = timestamp
                data.e = extra
                data.f = uri
                data
            }

            18 -> {
                // Thirteen values in this order: five floats, four ints, two booleans stored as
                // ints, then two ints. Any nonzero int reads as true, so 1 and 7 both give true
                // and 0 gives false.
                LayerTransformInfo(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            19 -> {
                ActivityResult(parcel)
            }

            20 -> {
                // Both parcelables carry their class name and may be null. A null IntentSender
                // throws NullPointerException at sender!!, while a null fill-in Intent passes
                // through. The two trailing ints are read after them, in argument order.
                val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.getClassLoader())
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.getClassLoader())
                IntentSenderRequest(sender!!, fillInIntent, parcel.readInt(), parcel.readInt())
            }

            21 -> {
                WrappedParcelable(parcel)
            }

            22 -> {
                // Two strings read in order; either one is null if it was written as null.
                ClothItem(parcel.readString(), parcel.readString())
            }

            23 -> {
                // The second argument is a nullable Boolean stored as a presence flag followed by
                // a value int, and the value int is present only when the flag is nonzero. Ints 4,
                // 1, 0 give (4, false). Ints 4, 0 give (4, null) and consume just two ints.
                NorviTraEditorConfig(
                    parcel.readInt(),
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
                )
            }

            24 -> {
                // Two nullable Booleans in the same flag-then-value form as type 23. Kotlin
                // evaluates arguments left to right, so the first pair is consumed before the
                // second. The first test is written as == 0 but has the same meaning as the
                // second.
                NorviTraHomeConfig(
                    if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null
                )
            }

            25 -> {
                // Thirteen values read in constructor order: an int, three strings, two floats,
                // three strings, an int, two floats and a string.
                PassportTemplate(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString()
                )
            }

            26 -> {
                // The nested LayerTransformInfo, LayerShadow and LayerOutline are read in place by
                // their CREATORs with no null marker. The Uri, by contrast, is read by
                // readParcelable together with its class name and may come back null. The nested
                // objects sit between the other fields, so each must consume exactly what its
                // writer wrote.
                EditorMenuBackgroundItem(
                    parcel.readString(),
                    parcel.readParcelable<Uri>(EditorMenuBackgroundItem::class.java.getClassLoader()),
                    parcel.readString(),
                    parcel.readInt(),
                    LayerTransformInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    LayerShadow.CREATOR.createFromParcel(parcel),
                    LayerOutline.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            27 -> {
                // Only field id 1 is kept as the token. Any other field is skipped by its length,
                // and a missing field leaves the token null.
                var headerSize = SafeParcelReader.validateObjectHeader(parcel)
                var idToken: String? = null
                while (parcel.dataPosition() < headerSize) {
                    val size = SafeParcelReader.readHeader(parcel)
                    if (SafeParcelReader.getFieldId(size) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, size)
                    } else {
                        idToken = SafeParcelReader.createString(parcel, size)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, headerSize)
                GithubAuthCredential(idToken)
            }

            28 -> {
                // Field 1 fills idToken and field 2 fills accessToken. Either stays null if
                // absent, and other ids are skipped.
                var headerSize = SafeParcelReader.validateObjectHeader(parcel)
                var idToken: String? = null
                var accessToken: String? = null
                while (parcel.dataPosition() < headerSize) {
                    val size = SafeParcelReader.readHeader(parcel)
                    val fieldId = SafeParcelReader.getFieldId(size)
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, size)
                        } else {
                            accessToken = SafeParcelReader.createString(parcel, size)
                        }
                    } else {
                        idToken = SafeParcelReader.createString(parcel, size)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, headerSize)
                GoogleAuthCredential(idToken, accessToken)
            }

            else -> {
                // Reached for any type number outside 0 to 28. Ids 1, 2, 4, 5 and 6 are read,
                // while id 3 and all other ids are skipped by length. isTestSession stays false
                // when field 5 is absent.
                var headerSize = SafeParcelReader.validateObjectHeader(parcel)
                var smsCode: String? = null
                var phoneNumber: String? = null
                var verificationId: String? = null
                var temporaryProof: String? = null
                var isTestSession = false
                while (parcel.dataPosition() < headerSize) {
                    val size = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(size)) {
                        1 -> phoneNumber = SafeParcelReader.createString(parcel, size)
                        2 -> smsCode = SafeParcelReader.createString(parcel, size)
                        4 -> verificationId = SafeParcelReader.createString(parcel, size)
                        5 -> isTestSession = SafeParcelReader.readBoolean(parcel, size)
                        6 -> temporaryProof = SafeParcelReader.createString(parcel, size)
                        else -> SafeParcelReader.skipUnknownField(parcel, size)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, headerSize)
                // Arguments are passed by position, so this order must follow the
                // PhoneAuthCredential constructor, not the field ids.
                PhoneAuthCredential(
                    phoneNumber,
                    smsCode,
                    verificationId,
                    temporaryProof,
                    isTestSession
                )
            }
        } as T
    }

    /**
     * Each branch makes an array whose runtime component type is the concrete class for that type
     * number, so the result can be used where an array of that class is expected. Slots start
     * null, and a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<T?> = when (type) {
        // Types 0 and 1 use the Parcelable subclasses that createFromParcel builds, not the plain
        // sparse array classes.
        0 -> arrayOfNulls<ParcelableSparseBooleanArray>(size) as Array<T?>
        1 -> arrayOfNulls<ParcelableSparseIntArray>(size) as Array<T?>
        2 -> arrayOfNulls<ResultReceiver>(size) as Array<T?>
        3 -> arrayOfNulls<AppGroupCreationContent>(size) as Array<T?>
        4 -> arrayOfNulls<CameraEffectArguments>(size) as Array<T?>
        5 -> arrayOfNulls<CameraEffectTextures>(size) as Array<T?>
        6 -> arrayOfNulls<GameRequestContent>(size) as Array<T?>
        7 -> arrayOfNulls<ShareCameraEffectContent>(size) as Array<T?>
        8 -> arrayOfNulls<ShareHashtag>(size) as Array<T?>
        9 -> arrayOfNulls<ShareLinkContent>(size) as Array<T?>
        10 -> arrayOfNulls<ShareMediaContent>(size) as Array<T?>
        11 -> arrayOfNulls<ShareMessengerURLActionButton>(size) as Array<T?>
        12 -> arrayOfNulls<SharePhoto>(size) as Array<T?>
        13 -> arrayOfNulls<SharePhotoContent>(size) as Array<T?>
        14 -> arrayOfNulls<ShareStoryContent>(size) as Array<T?>
        15 -> arrayOfNulls<ShareVideo>(size) as Array<T?>
        16 -> arrayOfNulls<ShareVideoContent>(size) as Array<T?>
        17 -> arrayOfNulls<DynamicLinkData>(size) as Array<T?>
        18 -> arrayOfNulls<LayerTransformInfo>(size) as Array<T?>
        19 -> arrayOfNulls<ActivityResult>(size) as Array<T?>
        20 -> arrayOfNulls<IntentSenderRequest>(size) as Array<T?>
        21 -> arrayOfNulls<WrappedParcelable>(size) as Array<T?>
        22 -> arrayOfNulls<ClothItem>(size) as Array<T?>
        23 -> arrayOfNulls<NorviTraEditorConfig>(size) as Array<T?>
        24 -> arrayOfNulls<NorviTraHomeConfig>(size) as Array<T?>
        25 -> arrayOfNulls<PassportTemplate>(size) as Array<T?>
        26 -> arrayOfNulls<EditorMenuBackgroundItem>(size) as Array<T?>
        27 -> arrayOfNulls<GithubAuthCredential>(size) as Array<T?>
        28 -> arrayOfNulls<GoogleAuthCredential>(size) as Array<T?>
        else -> arrayOfNulls<PhoneAuthCredential>(size) as Array<T?>
    }
}
