/*
 * Launches a PendingIntent taken from its own intent extras for a result, reports the outcome to a
 * ResultReceiver, and then finishes. On first creation, onCreate applies an optional system UI
 * visibility from the intent, stores the receiver, and starts the PendingIntent's IntentSender
 * with request code 0. onActivityResult turns the result into a status code sent through
 * PlatformBridge.sendResult. The receiver is kept across recreation by writing it to the saved
 * state and reading it back, rather than relaunching the sender.
 */
package ixvelio.app.remove.melvovan.fork.fork1;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import nplus.runtime.bridge.PlatformBridge;

import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;
import ixvelio.app.remove.melvovan.fork.fork3.AndroidHelper;

public class PlayCoreDialogWrapperActivity extends Activity {
    /**
     * Set in onCreate from the launching intent or from the saved state; it may be null, so every
     * send checks it first.
     */
    public ResultReceiver resultReceiver;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is reported: RESULT_OK sends 1, RESULT_CANCELED sends 2, and any
        // other result code sends nothing, though the activity still finishes.
        if (requestCode == 0) {
            ResultReceiver receiver = ActivityHelper.getResultReceiver(this);
            if (receiver != null) {
                if (resultCode == Activity.RESULT_OK) {
                    PlatformBridge.sendResult(receiver, 1, new Bundle());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    PlatformBridge.sendResult(receiver, 2, new Bundle());
                }
            }
        }
        AndroidUtils.finishActivity(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Reads the visibility flags from an int extra that defaults to 0, and a 0 skips the block
        // below.
        int systemUiVisibility = AndroidHelper.getIntExtra(
                ActivityHelper.getActivityIntent(this),
                AndroidUtils.decodeString(new byte[]{}),
                0
        );
        Intent putIntExtra = null;
        // The same flags are copied into a fill-in Intent for the launched sender; when the value
        // is 0, the fill-in stays null.
        if (systemUiVisibility != 0) {
            View decorView = AndroidHelper.getDecorView(ActivityHelper.getActivityWindow(this));
            ActivityHelper.setSystemUiVisibility(decorView, systemUiVisibility);
            putIntExtra = new Intent();
            ActivityHelper.putIntExtra(
                    putIntExtra,
                    AndroidUtils.decodeString(new byte[]{}),
                    systemUiVisibility
            );
        }
        super.onCreate(savedInstanceState);
        // A non-null saved state means the activity is being recreated after the launch, so only
        // the receiver is restored and nothing is relaunched.
        if (savedInstanceState == null) {
            this.resultReceiver = (ResultReceiver) AndroidUtils.getParcelableExtra(
                    ActivityHelper.getActivityIntent(this),
                    AndroidUtils.decodeString(new byte[]{})
            );
            Bundle intentExtras = ActivityHelper.getIntentExtras(ActivityHelper.getActivityIntent(this));
            // With no extras there is no PendingIntent to launch, so code 3 is reported and the
            // activity ends.
            if (intentExtras == null) {
                ResultReceiver receiver = ActivityHelper.getResultReceiver(this);
                if (receiver != null) {
                    PlatformBridge.sendResult(receiver, 3, new Bundle());
                }
                AndroidUtils.finishActivity(this);
                return;
            }
            PendingIntent pendingIntent = (PendingIntent) AndroidUtils.getParcelable(
                    intentExtras,
                    AndroidUtils.decodeString(new byte[]{})
            );
            try {
                ActivityHelper.startIntentSender(
                        this,
                        ActivityHelper.getIntentSender(pendingIntent),
                        0,
                        putIntExtra,
                        0,
                        0,
                        0
                );
            } catch (IntentSender.SendIntentException e) {
                // A failed launch reports code 3, the same as missing extras.
                ResultReceiver receiver = ActivityHelper.getResultReceiver(this);
                if (receiver != null) {
                    PlatformBridge.sendResult(receiver, 3, new Bundle());
                }
                AndroidUtils.finishActivity(this);
            }
            // After a successful launch the activity stays open until onActivityResult reports the
            // result and finishes it.
            return;
        }
        this.resultReceiver = (ResultReceiver) AndroidHelper.getParcelable(
                savedInstanceState,
                AndroidUtils.decodeString(new byte[]{})
        );
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the receiver so that the recreation branch at the end of onCreate can restore it.
        AndroidHelper.putParcelable(
                outState,
                AndroidUtils.decodeString(new byte[]{}),
                ActivityHelper.getResultReceiver(this)
        );
    }
}
