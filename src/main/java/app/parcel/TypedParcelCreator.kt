/*
 * Rebuilds objects of many unrelated classes from a Parcel, with the integer given at construction
 * deciding which class one creator instance produces. Types 0 to 10 use the SafeParcel layout of
 * Google Play services: a header marks where the object ends, each field carries its own id and
 * size, and unknown ids are skipped. Types 11 to 28 either read plain values in sequence or pass
 * the whole parcel to a constructor that takes one, so their read order must match the writer
 * exactly. Any other type value falls through to PagingPlaceholderKey. newArray follows the same
 * numbering, so arrays the framework requests have the element class that createFromParcel builds.
 */
package app.parcel

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.paging.compose.PagingPlaceholderKey
import androidx.versionedparcelable.ParcelImpl

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.internal.firebase_auth_api.zzaet
import com.google.android.gms.internal.firebase_auth_api.zzaev
import com.google.android.material.badge.BadgeState
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.EmailAuthCredential
import com.google.firebase.auth.FacebookAuthCredential
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.PlayGamesAuthCredential
import com.google.firebase.auth.TotpMultiFactorInfo
import com.google.firebase.auth.TwitterAuthCredential
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.auth.zze
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.metrics.Counter

import java.util.Locale
import java.util.UUID

import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.save.SaveResult
import ixvelio.app.remove.screen.editor.addtext.EditorTextStyle
import ixvelio.app.remove.screen.editor.addtext.TextAlignment
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.picker.data.AssetPickerConfig
import ixvelio.app.remove.screen.picker.data.SelectionType
import ixvelio.app.remove.melvovan.data.MelvoVanHomeConfig
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.MelvoVanResizeCustomSize
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.MelvoVanRemoveBackgroundItem
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import app.gallery.AssetFilter

/**
 * Parcelable creator shared by several types; [type] selects which one is read and created.
 */
class TypedParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Chooses a branch from type alone and never from the parcel contents, so a creator with the
     * wrong type reads another object's bytes under its own layout. Each branch leaves the parcel
     * position just after the last value it consumed, which matters when several objects are
     * packed one after another.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                // Fields missing from the parcel keep these initial values, so a parcel without id
                // 3 yields 0 rather than an error.
                var field1: String? = null
                var field2: String? = null
                var field4: String? = null
                var field3: Long = 0
                // Reads the object header and returns the absolute position where this object's
                // data stops; every SafeParcel branch loops until the read position reaches it.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // The condition compares against the absolute end, so a field reader that runs
                // past end leaves the loop and is then caught by ensureAtEnd.
                while (parcel.dataPosition() < end) {
                    // Each header holds a field id and the field's size. readHeader moves past it,
                    // and the typed reader that follows uses the same header to know how many
                    // bytes belong to that field.
                    val header = SafeParcelReader.readHeader(parcel)
                    // Ids rather than positions pick the target variable, so fields may arrive in
                    // any order, and a repeated id overwrites the earlier value.
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        2 -> {
                            field2 = SafeParcelReader.createString(parcel, header)
                        }
                        3 -> {
                            field3 = SafeParcelReader.readLong(parcel, header)
                        }
                        4 -> {
                            field4 = SafeParcelReader.createString(parcel, header)
                        }
                        else -> {
                            // Skipping by the size recorded in the header keeps the reader aligned
                            // when a writer includes ids this branch does not handle.
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                // Throws unless reading stopped exactly at end, which catches a field whose
                // declared size disagrees with what its reader consumed.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // field4 is declared before field3, but the arguments are passed in id order 1, 2,
                // 3, 4.
                PhoneMultiFactorInfo(field1, field2, field3, field4)
            }
            1 -> {
                var field1: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Only id 1 is recognised. A parcel without it produces a credential built with
                // null.
                PlayGamesAuthCredential(field1)
            }
            2 -> {
                var field1: String? = null
                var field2: String? = null
                var field3: Long = 0
                var field4: zzaet? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        2 -> {
                            field2 = SafeParcelReader.createString(parcel, header)
                        }
                        3 -> {
                            field3 = SafeParcelReader.readLong(parcel, header)
                        }
                        4 -> {
                            // The nested value is read through zzaet's own CREATOR, within the
                            // size given in this field's header. If id 4 is absent, it stays null.
                            field4 = SafeParcelReader.createParcelable(parcel, header, zzaet.CREATOR)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                TotpMultiFactorInfo(field1, field2, field3, field4)
            }
            3 -> {
                var field1: String? = null
                var field2: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        2 -> {
                            field2 = SafeParcelReader.createString(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The two Strings are passed in id order 1 then 2. Either one is null if its id
                // never appears.
                TwitterAuthCredential(field1, field2)
            }
            4 -> {
                // No id 1 is handled in this branch. The recognised ids start at 2, and a record
                // with id 1 is skipped like any unknown one.
                var field2: String? = null
                var field3: String? = null
                var field4 = false
                var field5 = false
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> {
                            field2 = SafeParcelReader.createString(parcel, header)
                        }
                        3 -> {
                            field3 = SafeParcelReader.createString(parcel, header)
                        }
                        4 -> {
                            // Boolean fields default to false when absent, so a writer that leaves
                            // out id 4 or id 5 gives the same result as one that wrote false.
                            field4 = SafeParcelReader.readBoolean(parcel, header)
                        }
                        5 -> {
                            field5 = SafeParcelReader.readBoolean(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The four recognised values are passed in id order 2 to 5.
                UserProfileChangeRequest(field2, field3, field4, field5)
            }
            5 -> {
                // Ids 1 to 10 map one to one onto the ten constructor arguments in numeric order.
                // field9 is the only int and defaults to 0 when id 9 is missing.
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5 = false
                var field6: String? = null
                var field7 = false
                var field8: String? = null
                var field9 = 0
                var field10: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        2 -> {
                            field2 = SafeParcelReader.createString(parcel, header)
                        }
                        3 -> {
                            field3 = SafeParcelReader.createString(parcel, header)
                        }
                        4 -> {
                            field4 = SafeParcelReader.createString(parcel, header)
                        }
                        5 -> {
                            field5 = SafeParcelReader.readBoolean(parcel, header)
                        }
                        6 -> {
                            field6 = SafeParcelReader.createString(parcel, header)
                        }
                        7 -> {
                            field7 = SafeParcelReader.readBoolean(parcel, header)
                        }
                        8 -> {
                            field8 = SafeParcelReader.createString(parcel, header)
                        }
                        9 -> {
                            field9 = SafeParcelReader.readInt(parcel, header)
                        }
                        10 -> {
                            field10 = SafeParcelReader.createString(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ActionCodeSettings(
                    field1,
                    field2,
                    field3,
                    field4,
                    field5,
                    field6,
                    field7,
                    field8,
                    field9,
                    field10
                )
            }
            6 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // No ids are recognised, so every record is skipped, the result of getFieldId is
                // discarded, and the token is always built without arguments. The loop still has
                // to walk the records so the position ends at end and ensureAtEnd passes.
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    SafeParcelReader.getFieldId(header)
                    SafeParcelReader.skipUnknownField(parcel, header)
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                ForceResendingToken()
            }
            7 -> {
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: zzaev? = null
                var field5: String? = null
                var field6: String? = null
                var field7: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        2 -> {
                            field2 = SafeParcelReader.createString(parcel, header)
                        }
                        3 -> {
                            field3 = SafeParcelReader.createString(parcel, header)
                        }
                        4 -> {
                            // The fourth id holds a nested zzaev read through its own CREATOR. It
                            // is the only non-String value in this branch.
                            field4 = SafeParcelReader.createParcelable(parcel, header, zzaev.CREATOR)
                        }
                        5 -> {
                            field5 = SafeParcelReader.createString(parcel, header)
                        }
                        6 -> {
                            field6 = SafeParcelReader.createString(parcel, header)
                        }
                        7 -> {
                            field7 = SafeParcelReader.createString(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The arguments follow ids 1 to 7 in order, with the nested zzaev object in fourth
                // place.
                zze(field1, field2, field3, field4, field5, field6, field7)
            }
            8 -> {
                var field1: String? = null
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5 = false
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        2 -> {
                            field2 = SafeParcelReader.createString(parcel, header)
                        }
                        3 -> {
                            field3 = SafeParcelReader.createString(parcel, header)
                        }
                        4 -> {
                            field4 = SafeParcelReader.createString(parcel, header)
                        }
                        5 -> {
                            field5 = SafeParcelReader.readBoolean(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Ids 1 to 4 are Strings and id 5 is the only boolean, defaulting to false.
                EmailAuthCredential(field1, field2, field3, field4, field5)
            }
            9 -> {
                var field1: String? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> {
                            field1 = SafeParcelReader.createString(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                FacebookAuthCredential(field1)
            }
            10 -> {
                // Only id 2 is read, into a Bundle; id 1 and all other ids are skipped. A parcel
                // without id 2 gives a RemoteMessage built with a null Bundle.
                var extras: Bundle? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> {
                            extras = SafeParcelReader.createBundle(parcel, header)
                        }
                        else -> {
                            SafeParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                RemoteMessage(extras)
            }
            11 -> {
                // From here on, values carry no ids or sizes, and each read takes the next slot.
                // Swapping, adding or removing one read without the same change in the writer
                // shifts every later value. Booleans are stored as ints in which any non-zero
                // value means true, so 2 reads as true.
                HomeServiceUseCaseItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            12 -> {
                // The state is created with 0 and then filled one field at a time rather than
                // through a constructor, so the order of the assignments below fixes the wire
                // order.
                val state = BadgeState.State(0)
                // defaults set before the parcel values are read
                state.i = 255
                state.j = -2
                state.k = -2
                state.q = true
                state.a = parcel.readInt()
                // readSerializable returns null when the writer stored null. The cast to Int?
                // throws ClassCastException if an object of another class was serialized in this
                // slot.
                state.b = parcel.readSerializable() as Int?
                state.c = parcel.readSerializable() as Int?
                state.d = parcel.readSerializable() as Int?
                state.e = parcel.readSerializable() as Int?
                state.f = parcel.readSerializable() as Int?
                state.g = parcel.readSerializable() as Int?
                state.h = parcel.readSerializable() as Int?
                state.i = parcel.readInt()
                state.j = parcel.readInt()
                state.k = parcel.readInt()
                state.m = parcel.readString()
                state.n = parcel.readInt()
                state.p = parcel.readSerializable() as Int?
                state.r = parcel.readSerializable() as Int?
                state.s = parcel.readSerializable() as Int?
                state.t = parcel.readSerializable() as Int?
                state.u = parcel.readSerializable() as Int?
                state.v = parcel.readSerializable() as Int?
                state.w = parcel.readSerializable() as Int?
                state.q = parcel.readSerializable() as Boolean?
                state.l = parcel.readSerializable() as Locale?
                state
            }
            13 -> {
                // Counter reads its own fields inside its constructor, so its layout is defined
                // there and this branch only hands over the parcel.
                Counter(
                    parcel
                )
            }
            14 -> {
                // Both Uris are read with the class loader of MelvoVanRemoveBackgroundItem.
                // readParcelable gives null where the writer stored a null Parcelable.
                val firstUri: Uri? = parcel.readParcelable(
                    MelvoVanRemoveBackgroundItem::class.java.classLoader
                )
                val secondUri: Uri? = parcel.readParcelable(
                    MelvoVanRemoveBackgroundItem::class.java.classLoader
                )
                // A leading int of 0 marks a null list, and any other value is followed by a size
                // and then that many ints. For example, the ints 1, 2, 7, 9 give [7, 9]; a lone 0
                // gives null; and 1, 0 gives an empty list, not null.
                val values = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // A negative size makes the ArrayList constructor throw
                    // IllegalArgumentException before any element is read.
                    val arrayList = ArrayList<Int>(size)
                    var i = 0
                    // The loop stops when i equals size, so exactly size ints are consumed and the
                    // String read afterwards stays aligned.
                    while (i != size) {
                        arrayList.add(parcel.readInt())
                        ++i
                    }
                    arrayList
                }
                MelvoVanRemoveBackgroundItem(
                    firstUri,
                    secondUri,
                    values,
                    parcel.readString()
                )
            }
            15 -> {
                // ParcelImpl reads its own contents in its constructor, so the layout is defined
                // in that class.
                ParcelImpl(
                    parcel
                )
            }
            16 -> {
                // Reads nineteen values in fixed order: a nullable UUID through serialization,
                // ints and Strings, a TextAlignment stored as its enum name, four booleans stored
                // as ints, then Strings mixed in among eight floats. A null alignment name throws
                // NullPointerException at !!, and a name that matches no constant makes valueOf
                // throw IllegalArgumentException.
                EditorTextStyle(
                    parcel.readSerializable() as UUID?,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    TextAlignment.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )
            }
            17 -> {
                // Template has no presence flag in front of it, so the writer must always supply
                // one. Template.CREATOR consumes exactly its own bytes, and nothing follows it in
                // this object.
                TemplateItem(
                    parcel.readString(),
                    parcel.readString(),
                    Template.CREATOR.createFromParcel(parcel)
                )
            }
            18 -> {
                // Each of the last five Ints is preceded by a flag int. A flag of 0 gives null and
                // uses one int; any other flag is followed by the value, so 1, 42 gives 42 and
                // uses two ints.
                TextStyleBuilder(
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }
            19 -> {
                // Every SaveImageResult slot is optional and has a leading flag int. The
                // PassportTemplate in second place has no flag and is always read, so its bytes
                // must always be present. With all five optional slots null, the parcel holds one
                // zero flag, then a PassportTemplate, then four zero flags.
                SaveResult(
                    if (parcel.readInt() == 0) null else SaveImageResult.CREATOR.createFromParcel(
                        parcel
                    ),
                    PassportTemplate.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else SaveImageResult.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else SaveImageResult.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else SaveImageResult.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else SaveImageResult.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }
            20 -> {
                // Reads two Uris with SaveImageResult's class loader. Each is null if the writer
                // stored null.
                SaveImageResult(
                    parcel.readParcelable<Uri>(SaveImageResult::class.java.classLoader),
                    parcel.readParcelable<Uri>(SaveImageResult::class.java.classLoader)
                )
            }
            21 -> {
                // Reads nine values: five Uris, two Rects, a String, then a final Uri. Every
                // Parcelable here is read with RemovedImageData's class loader.
                RemovedImageData(
                    parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                    parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                    parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                    parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                    parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader),
                    parcel.readParcelable<Rect>(RemovedImageData::class.java.classLoader),
                    parcel.readParcelable<Rect>(RemovedImageData::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable<Uri>(RemovedImageData::class.java.classLoader)
                )
            }
            22 -> {
                // AssetFilter is stored as its enum name, and the name must match a constant
                // exactly; a null name throws at !!. SelectionType is read as a Parcelable with
                // the config's class loader, and the two flags are read as ints where non-zero
                // means true.
                AssetPickerConfig(
                    parcel.readString(),
                    AssetFilter.valueOf(parcel.readString()!!),
                    parcel.readParcelable<SelectionType>(AssetPickerConfig::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }
            23 -> {
                // DownloadRequest reads its own fields from the parcel in its constructor.
                DownloadRequest(
                    parcel
                )
            }
            24 -> {
                // Nullable Ints and nullable Booleans use the same flag scheme: a flag of 0 gives
                // null, and otherwise the next int is the value, which for the Booleans is
                // compared with 0. The fourth and ninth arguments are the Booleans. The String has
                // no flag because readString already returns null for a null String.
                MelvoVanHomeConfig(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }
            25 -> {
                // Reads four Strings, then an optional list of Templates, a String, and an
                // optional Float that uses a flag int before the float.
                MelvoVanHomeTemplateCategory(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The list uses a flag, then a size, then the elements, but each element
                        // is a full Template read inline. The size must equal the writer's count,
                        // or the String and Float after the list are read from the wrong bytes.
                        val size = parcel.readInt()
                        val arrayList = ArrayList<Template>(
                            size
                        )
                        var i = 0
                        while (i != size) {
                            arrayList.add(
                                Template.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                            ++i
                        }
                        arrayList
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat()
                )
            }
            26 -> {
                // Reads an int, an int and then a long, taking 4, 4 and 8 bytes in that order.
                MelvoVanResizeCustomSize(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }
            27 -> {
                // The whole object is one int, passed straight to the constructor.
                Requirements(parcel.readInt())
            }
            28 -> {
                // Reads eight values. The sixth is a nullable Boolean with a flag int, so null
                // takes one int and true or false take two, and this shifts where the last two
                // Strings are found.
                ImageGraphicShape(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }
            else -> {
                // Every type outside 0 to 28, negative values included, produces a
                // PagingPlaceholderKey from one int, so an unexpected type never fails here.
                PagingPlaceholderKey(
                    parcel.readInt()
                )
            }
        }
    }

    /**
     * Returns a typed array, such as a PhoneMultiFactorInfo array for type 0, so its runtime
     * element class matches what createFromParcel builds for the same type. The cast to
     * Array<Any?> is unchecked: storing an object of another class in the result throws
     * ArrayStoreException. The branch numbers here must stay in step with createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Elements start as null. A negative size makes arrayOfNulls throw
        // NegativeArraySizeException.
        return when (type) {
            0 -> arrayOfNulls<PhoneMultiFactorInfo>(size)
            1 -> arrayOfNulls<PlayGamesAuthCredential>(size)
            2 -> arrayOfNulls<TotpMultiFactorInfo>(size)
            3 -> arrayOfNulls<TwitterAuthCredential>(size)
            4 -> arrayOfNulls<UserProfileChangeRequest>(size)
            5 -> arrayOfNulls<ActionCodeSettings>(size)
            6 -> arrayOfNulls<ForceResendingToken>(size)
            7 -> arrayOfNulls<zze>(size)
            8 -> arrayOfNulls<EmailAuthCredential>(size)
            9 -> arrayOfNulls<FacebookAuthCredential>(size)
            10 -> arrayOfNulls<RemoteMessage>(size)
            11 -> arrayOfNulls<HomeServiceUseCaseItem>(size)
            12 -> arrayOfNulls<BadgeState.State>(size)
            13 -> arrayOfNulls<Counter>(size)
            14 -> arrayOfNulls<MelvoVanRemoveBackgroundItem>(size)
            15 -> arrayOfNulls<ParcelImpl>(size)
            16 -> arrayOfNulls<EditorTextStyle>(size)
            17 -> arrayOfNulls<TemplateItem>(size)
            18 -> arrayOfNulls<TextStyleBuilder>(size)
            19 -> arrayOfNulls<SaveResult>(size)
            20 -> arrayOfNulls<SaveImageResult>(size)
            21 -> arrayOfNulls<RemovedImageData>(size)
            22 -> arrayOfNulls<AssetPickerConfig>(size)
            23 -> arrayOfNulls<DownloadRequest>(size)
            24 -> arrayOfNulls<MelvoVanHomeConfig>(size)
            25 -> arrayOfNulls<MelvoVanHomeTemplateCategory>(size)
            26 -> arrayOfNulls<MelvoVanResizeCustomSize>(size)
            27 -> arrayOfNulls<Requirements>(size)
            28 -> arrayOfNulls<ImageGraphicShape>(size)
            else -> arrayOfNulls<PagingPlaceholderKey>(size)
        } as Array<Any?>
    }

}
