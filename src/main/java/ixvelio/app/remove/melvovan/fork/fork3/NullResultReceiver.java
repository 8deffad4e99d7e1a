package ixvelio.app.remove.melvovan.fork.fork3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.ResultReceiver;

/**
 * Placeholder result receiver; delivering a result to it throws.
 */
final class NullResultReceiver extends ResultReceiver {
    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        throw null;
    }

    protected NullResultReceiver() {
        super((Parcel) null);
    }
}
