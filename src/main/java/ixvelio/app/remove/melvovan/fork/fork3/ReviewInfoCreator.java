/*
 * Rebuilds a ReviewInfo from a parcel by reading a PendingIntent and then an int flag. This is the
 * order ReviewInfo.writeToParcel writes them. The result is always a ReviewInfoImpl.
 */
package ixvelio.app.remove.melvovan.fork.fork3;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

/** The {@link Parcelable.Creator} for {@link ReviewInfo}. */
public final class ReviewInfoCreator implements Parcelable.Creator<ReviewInfo> {
  @Override
  public final ReviewInfo createFromParcel(Parcel parcel) {
    int i = 0;
    PendingIntent pendingIntent = (PendingIntent) AndroidUtils.readParcelable(parcel, AndroidHelper.getClassLoader(ReviewInfo.class));
    int availableFlag = AndroidHelper.readInt(parcel);
    // Any non-zero int maps to true, not just 1.
    if (availableFlag != 0) {
      i = 1;
    }

    return new ReviewInfoImpl(pendingIntent, i != 0);
  }

  @Override
  public final ReviewInfo[] newArray(int size) {
    return new ReviewInfo[size];
  }
}
