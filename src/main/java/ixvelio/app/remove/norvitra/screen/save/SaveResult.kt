/*
 * A Parcelable record of the images saved for one passport template: four optional variants, the
 * template itself and an optional print image. writeToParcel writes each nullable field as an int
 * flag, 1 for present and 0 for absent, followed by that field's own data, and writes the template
 * with no flag. CREATOR reads the fields back in the same order, so a change to either side must
 * be made on both.
 */
package ixvelio.app.remove.norvitra.screen.save

import android.os.Parcel
import android.os.Parcelable
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate

data class SaveResult(
    val variant1: SaveImageResult?,
    val template: PassportTemplate,
    val variant2: SaveImageResult?,
    val variant3: SaveImageResult?,
    val variant4: SaveImageResult?,
    val printTemplate: SaveImageResult?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order is variant1, template, variant2, variant3, variant4, printTemplate; with only
     * variant1 and printTemplate set, the parcel holds 1, variant1 data, template data, 0, 0, 0,
     * 1, print data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        if (variant1 == null) writeInt(0)
        else {
            writeInt(1)
            variant1.writeToParcel(this, flags)
        }
        template.writeToParcel(dest, flags)
        if (variant2 == null) writeInt(0)
        else {
            writeInt(1)
            variant2.writeToParcel(this, flags)
        }
        if (variant3 == null) writeInt(0)
        else {
            writeInt(1)
            variant3.writeToParcel(this, flags)
        }
        if (variant4 == null) writeInt(0)
        else {
            writeInt(1)
            variant4.writeToParcel(this, flags)
        }
        if (printTemplate == null) writeInt(0)
        else {
            writeInt(1)
            printTemplate.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : TypedParcelCreator<SaveResult> {
        /**
         * Each takeIf reads the flag int every time and keeps the parcel only when the flag is 1,
         * so a 0 gives null and no field data is read; the !! throws if the template cannot be
         * created.
         */
        override fun Parcel.create(): SaveResult = SaveResult(
            variant1 = takeIf { readInt() == 1 }?.createParcelable<SaveImageResult>(),
            // The template is written without a presence flag
            template = createParcelable<PassportTemplate>()!!,
            variant2 = takeIf { readInt() == 1 }?.createParcelable<SaveImageResult>(),
            variant3 = takeIf { readInt() == 1 }?.createParcelable<SaveImageResult>(),
            variant4 = takeIf { readInt() == 1 }?.createParcelable<SaveImageResult>(),
            printTemplate = takeIf { readInt() == 1 }?.createParcelable<SaveImageResult>()
        )
    }
}
