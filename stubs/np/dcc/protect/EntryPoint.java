// Stand-in for the np.dcc.protect native loader (its library is not shipped): stub(int) loads
// nothing and registers no native bodies; the classes that call it have their bodies in Kotlin.
package np.dcc.protect;

public final class EntryPoint {
    private EntryPoint() {
    }

    /** Would register the native bodies of class group {@code id}; here it does nothing. */
    public static void stub(int id) {
    }
}
