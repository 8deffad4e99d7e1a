/*
 * Turns a result Bundle into an ApiException; both shown implementations return null when the
 * error code is 0.
 */
package ixvelio.app.remove.melvovan.fork.fork2;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;

interface ExceptionFactory {
    ApiException createException(Bundle bundle);
}
