package ixvelio.app.remove.melvovan.fork.fork3;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

public abstract class ReviewInfo implements Parcelable {
  public static final Parcelable.Creator<ReviewInfo> CREATOR = new ReviewInfoCreator();

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    AndroidUtils.writeParcelable(parcel, PlatformBridge.pendingIntentOf(this), 0);
    ActivityHelper.writeInt(parcel, AndroidUtils.availableOf(this) ? 1 : 0);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  /** Returns the pending intent carried by this instance. */
  public abstract PendingIntent a();

  /** Returns the flag written to the parcel after the pending intent. */
  public abstract boolean b();
}
