// Stand-in for Firebase Core's FirebaseApp (not served): named apps, each made on first use, as the
// google-services configuration would have registered them.
package com.google.firebase

class FirebaseApp private constructor(val name: String) {
    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        @JvmStatic
        fun getInstance(name: String): FirebaseApp = synchronized(apps) { apps.getOrPut(name) { FirebaseApp(name) } }
    }
}
