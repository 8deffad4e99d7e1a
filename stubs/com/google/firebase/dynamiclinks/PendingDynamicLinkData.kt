// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (not served): a resolved link.
package com.google.firebase.dynamiclinks

import android.net.Uri

class PendingDynamicLinkData(val link: Uri?)
