/*
 * Lazily builds one of two Epoxy controllers for ProfilePhotoActivity from the remote
 * profile-photo config. The index chosen at construction decides which one: 0 gives the colour
 * picker, and any other value gives the ratio picker. Each controller is filled with the
 * configured list, or an empty list when the config gives null, and gets a ProfilePhotoCallback
 * tied to the activity.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Color;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ixvelio.app.remove.data.ProfilePhotoConfig;

import app.config2.RemoteConfigManager;
import kotlin.jvm.functions.Function0;

public final class ProfilePhotoControllerFactory implements Function0<Object> {
    public final int index;
    public final ProfilePhotoActivity activity;

    public ProfilePhotoControllerFactory(ProfilePhotoActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ProfilePhotoActivity profilePhotoActivity = this.activity;
        // Fallback used when the config list is null, so the controllers never receive null.
        List immutableList = CollectionsKt.emptyList();
        // Only 0 selects colours; 1, -1 and every other index fall to the ratio branch.
        switch (this.index) {
            case 0:
                ProfilePhotoColorEpoxyController profilePhotoColorEpoxyController = new ProfilePhotoColorEpoxyController();
                List<String> colors = RemoteConfigManager.getProfilePhotoConfig().getColors();
                if (colors != null) {
                    immutableList = colors;
                }
                profilePhotoColorEpoxyController.setColors(immutableList);
                // The callback's second argument, 5 here and 4 in the ratio branch, is passed as
                // given.
                profilePhotoColorEpoxyController.setCallbacks(new ProfilePhotoCallback(profilePhotoActivity, 5));
                // firstOrNull returns null on an empty list, so with no colours nothing is
                // selected and the preview card keeps its current background.
                String str = (String) CollectionsKt.firstOrNull(profilePhotoColorEpoxyController.getColors());
                if (str != null) {
                    profilePhotoColorEpoxyController.setSelectedItem(str);
                    // Color.parseColor accepts forms such as "#FF0000", which becomes opaque red
                    // 0xFFFF0000; an unrecognised string throws IllegalArgumentException.
                    profilePhotoActivity.getBinding().cardPreview.setCardBackgroundColor(Color.parseColor(str));
                }
                return profilePhotoColorEpoxyController;
            default:
                ProfilePhotoRatioEpoxyController profilePhotoRatioEpoxyController = new ProfilePhotoRatioEpoxyController();
                List<ProfilePhotoConfig.ProfilePhotoRatio> ratios = RemoteConfigManager.getProfilePhotoConfig().getRatios();
                if (ratios != null) {
                    immutableList = ratios;
                }
                profilePhotoRatioEpoxyController.setItems(immutableList);
                profilePhotoRatioEpoxyController.setCallbacks(new ProfilePhotoCallback(profilePhotoActivity, 4));
                return profilePhotoRatioEpoxyController;
        }
    }
}
