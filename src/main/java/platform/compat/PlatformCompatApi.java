/*
 * Static pass-through helpers for Android notification channels, audio focus requests, autofill
 * values and view structures, accessibility nodes, and java.lang.invoke method handles. Each
 * method makes one call or cast and keeps no state. The two notification-channel methods share one
 * fixed channel id, so the channel built by createFallbackNotificationChannel is the one
 * getFallbackNotificationChannel finds once it has been registered with the NotificationManager.
 * The audio-focus helpers form a builder chain: create the builder, set attributes, listener and
 * ducking flag, then build.
 */
package platform.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;

import android.view.View;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.ArrayList;

public abstract class PlatformCompatApi {
    public static NotificationChannel getFallbackNotificationChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists, for instance before one has been
        // created and registered.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackNotificationChannel(String s) {
        int shifted = 3 >> 3;
        // Only builds the channel object with the caller's name and importance 3; it takes effect
        // once the caller passes it to NotificationManager.createNotificationChannel.
        NotificationChannel notificationChannel = new NotificationChannel("fcm_fallback_notification_channel", s, 3);
        return notificationChannel;
    }

    public static AudioFocusRequest castAudioFocusRequest(Object obj) {
        return (AudioFocusRequest) obj;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getMoveWindowAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static int abandonAudioFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        return audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    /**
     * This cast and the other cast helpers throw ClassCastException for an object of any other
     * type.
     */
    public static AutofillValue castAutofillValue(Object obj) {
        return (AutofillValue) obj;
    }

    /**
     * getTextValue throws IllegalStateException for a value that is not text, so check isTextValue
     * first.
     */
    public static CharSequence getTextValue(AutofillValue autofillValue) {
        return autofillValue.getTextValue();
    }

    public static boolean isListValue(AutofillValue autofillValue) {
        return autofillValue.isList();
    }

    public static boolean isTextValue(AutofillValue autofillValue) {
        return autofillValue.isText();
    }

    public static boolean isDateValue(AutofillValue autofillValue) {
        return autofillValue.isDate();
    }

    public static boolean isToggleValue(AutofillValue autofillValue) {
        return autofillValue.isToggle();
    }

    public static boolean isAdaptiveIconDrawable(Drawable drawable) {
        return drawable instanceof AdaptiveIconDrawable;
    }

    public static AudioFocusRequest.Builder setOnAudioFocusChangeListener(AudioFocusRequest.Builder builder, AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, Handler handler) {
        // Builder setters return the same builder, so these helpers can be chained.
        return builder.setOnAudioFocusChangeListener(onAudioFocusChangeListener, handler);
    }

    public static boolean isHintTextShowing(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isShowingHintText();
    }

    public static void setAvailableExtraData(AccessibilityNodeInfo accessibilityNodeInfo, ArrayList<String> arrayList) {
        accessibilityNodeInfo.setAvailableExtraData(arrayList);
    }

    public static void setAutofillId(ViewStructure viewStructure, AutofillId autofillId, int i) {
        // i is the virtual child id placed under the parent AutofillId given here.
        viewStructure.setAutofillId(autofillId, i);
    }

    public static void setAutofillType(ViewStructure viewStructure, int i) {
        viewStructure.setAutofillType(i);
    }

    public static AutofillId getStructureAutofillId(ViewStructure viewStructure) {
        return viewStructure.getAutofillId();
    }

    public static void setAutofillHints(ViewStructure viewStructure, String[] strArr) {
        viewStructure.setAutofillHints(strArr);
    }

    public static AutofillId getAutofillId(View autofillView) {
        return autofillView.getAutofillId();
    }

    public static void unregisterAutofillCallback(AutofillManager autofillManager, AutofillManager.AutofillCallback autofillCallback) {
        autofillManager.unregisterCallback(autofillCallback);
    }

    public static Object invokeMethodHandle(MethodHandle methodHandle, Object[] objArr) {
        try {
            // invokeWithArguments declares Throwable; whatever the target throws is rethrown
            // unchanged, not wrapped, and without a throws clause on this method.
            return methodHandle.invokeWithArguments(objArr);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static MethodHandles.Lookup castLookup(Object obj) {
        return (MethodHandles.Lookup) obj;
    }

    public static MethodHandle bindMethodHandle(MethodHandle methodHandle, Object obj) {
        // bindTo fixes the handle's first parameter to obj and returns a new handle taking one
        // fewer argument; obj must fit that parameter's type.
        return methodHandle.bindTo(obj);
    }

    public static MethodHandles.Lookup getLookup() {
        // MethodHandles.lookup() is caller-sensitive, so the returned Lookup carries the access
        // rights of PlatformCompatApi, not of the code calling getLookup.
        return MethodHandles.lookup();
    }

    public static MethodHandle unreflectSpecial(MethodHandles.Lookup lookup, Method method, Class<?> cls) throws IllegalAccessException {
        // Yields a handle that calls method without virtual dispatch, as a super call does, with
        // cls as the special caller; it throws IllegalAccessException unless the lookup has
        // private access to cls.
        return lookup.unreflectSpecial(method, cls);
    }

    public static AudioFocusRequest buildAudioFocusRequest(AudioFocusRequest.Builder builder) {
        return builder.build();
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int i) {
        // i is the focus gain type handed to the builder.
        return new AudioFocusRequest.Builder(i);
    }

    public static AudioFocusRequest.Builder setAudioAttributes(AudioFocusRequest.Builder builder, AudioAttributes audioAttributes) {
        return builder.setAudioAttributes(audioAttributes);
    }

    public static AudioFocusRequest.Builder setWillPauseWhenDucked(AudioFocusRequest.Builder builder) {
        // Always passes false; this helper never sets the flag to true.
        return builder.setWillPauseWhenDucked(false);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same erasure trick: T resolves to RuntimeException at the call site and the erased cast
        // does nothing, so the caught Throwable leaves unchanged.
        throw (T) thrown;
    }
}
