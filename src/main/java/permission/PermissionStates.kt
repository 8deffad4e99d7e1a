package permission

/** Full access to the photos, under the name the template picker uses. */
typealias Granted = app.edit.upload.FullAccess

/** Access to the photos the user chose, under the name the template picker uses. */
typealias Limited = app.edit.upload.LimitedAccess
