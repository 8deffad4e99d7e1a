/*
 * Holds one shared Intent, built once at class load, with its action and package set from strings
 * produced by AndroidUtils.stringFromBytes.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.content.Intent;

import ixvelio.app.remove.melvovan.fork.fork1.ActivityHelper;
import ixvelio.app.remove.melvovan.fork.fork2.fork2.AndroidUtils;

final class IntegrityIntents {
    static final Intent intent = ActivityHelper.setPackageName(new Intent(AndroidUtils.stringFromBytes(new byte[]{})), AndroidUtils.stringFromBytes(new byte[]{}));
}
