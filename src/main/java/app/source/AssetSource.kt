package app.source

import app.gallery.AssetFilter

/** The album whose media a picker grid pages through ("-1000L" is all of them). */
data class AssetSource(val albumId: String, val filter: AssetFilter = AssetFilter.PHOTO)
