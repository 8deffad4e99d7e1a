/*
 * Pending flow attached to a token built by TokenRequestCallback. Launching it writes the parent
 * callback's start time into the caller's bundle and asks the parent's requester to run the dialog
 * request with the given activity and bundle. The request id and long passed to the constructor go
 * straight to PendingFlow.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork1.ObfuscationUtil;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

final class TokenRequestTask extends PendingFlow {

  final TokenRequestCallback parent;

  public TokenRequestTask(TokenRequestCallback parent, String requestId, long longTime) {
    super(requestId, longTime);
    this.parent = parent;
  }

  @Override
  public final Task launchFlow(Activity activity, Bundle bundle) {
    // The bundle is changed before the request so the requester sees the start time; if either
    // flag check fails, the value written is 0.
    AndroidHelper.putBundleLong(bundle, AndroidUtils.decodeString(new byte[] {}), timestampOf(getParent(this)));
    return requestDialogToken(getClient(getParent(this)), activity, bundle);
  }

  public static TokenRequestCallback getParent(Object o) {
    return AndroidUtils.getFlag() > 0 ? ((TokenRequestTask) o).parent : null;
  }

  /**
   * Returns null rather than a task when the rank check is not positive, so callers of launchFlow
   * can receive null.
   */
  public static Task requestDialogToken(Object o, Object o1, Object o2) {
    return ObfuscationUtil.getRank() > 0 ? ((IntegrityTokenRequester) o).requestTokenWithDialog((Activity) o1, (Bundle) o2) : null;
  }

  public static long timestampOf(Object o) {
    return AndroidUtils.getFlag() >= 0 ? TokenRequestCallback.timestampOf((TokenRequestCallback) o) : 0L;
  }

  public static IntegrityTokenRequester getClient(Object o) {
    return ActivityHelper.getStatus() < 0 ? ((TokenRequestCallback) o).tokenClient : null;
  }
}
