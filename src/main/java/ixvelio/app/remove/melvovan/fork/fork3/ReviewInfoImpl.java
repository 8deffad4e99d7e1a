/*
 * Holds a ReviewInfo's PendingIntent and boolean, set once in the constructor. a(), b(), equals,
 * hashCode and toString all read the fields through the static guarded accessors. A failing guard
 * makes these methods see null or false instead of the stored values. equals accepts any
 * ReviewInfo and reads the other side through the PlatformBridge and AndroidUtils helpers.
 */
package ixvelio.app.remove.melvovan.fork.fork3;

import android.app.PendingIntent;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

final class ReviewInfoImpl extends ReviewInfo {
  public final PendingIntent pendingIntent;
  public final boolean available;

  public ReviewInfoImpl(PendingIntent pendingIntent, boolean available) {
    // A null intent is rejected here, so a parcel carrying a null PendingIntent fails inside
    // createFromParcel.
    if (pendingIntent == null) {
      throw new NullPointerException(AndroidUtils.decode(new byte[]{}));
    }
    this.pendingIntent = pendingIntent;
    this.available = available;
  }

  // Field reads guarded by the opaque predicate.
  public static boolean availableField(Object info) {
    return ObfuscationUtil.guardValue() >= 0 ? ((ReviewInfoImpl) info).available : false;
  }

  /**
   * This accessor needs a guard > 0, while availableField needs >= 0. A guard of 0 yields the
   * stored flag but a null intent.
   */
  public static PendingIntent pendingIntentField(Object info) {
    return ObfuscationUtil.guardValue() > 0 ? ((ReviewInfoImpl) info).pendingIntent : null;
  }

  @Override
  public final PendingIntent a() {
    return pendingIntentField(this);
  }

  @Override
  public final boolean b() {
    return availableField(this);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof ReviewInfo) {
      ReviewInfo other = (ReviewInfo) obj;
      PendingIntent otherIntent = PlatformBridge.pendingIntentOf(other);
      return ActivityHelper.objectsEqual(pendingIntentField(this), otherIntent)
          && availableField(this) == AndroidUtils.availableOf(other);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int tmp = ActivityHelper.hashCodeOf(pendingIntentField(this));
    // The flag contributes 1231 or 1237, as Boolean.hashCode does. The result is flag ^ ((h ^
    // 1000003) * 1000003), and the multiplication wraps on int overflow.
    return (int) (
        (true != availableField(this) ? 1237 : 1231)
        ^ ((tmp ^ 1000003)) * 1000003
    );
  }

  @Override
  public final String toString() {
    String nd = PlatformBridge.stringOf(pendingIntentField(this));
    boolean na = availableField(this);
    // The intent's string and the flag are appended between pieces returned by
    // AndroidUtils.decode. If appendBoolean's guard fails, the flag is left out.
    StringBuilder sb = new StringBuilder(AndroidUtils.decode(new byte[]{}));
    ActivityHelper.append(sb, nd);
    ActivityHelper.append(sb, AndroidUtils.decode(new byte[]{}));
    AndroidHelper.appendBoolean(sb, na);
    ActivityHelper.append(sb, AndroidUtils.decode(new byte[]{}));
    return ActivityHelper.asString(sb);
  }
}
