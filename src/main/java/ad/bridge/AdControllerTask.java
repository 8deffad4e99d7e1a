/*
 * Runs one of four background jobs for an AdController, chosen by kind: activate Omid and create
 * its partner, build and post a launch request, start that request on a new thread when settings
 * allow, or start the controller's dispatch worker. The launch request merges session info with
 * primary info and hands the JSON to the controller's handler as a WebServices.post message. Kind
 * 2 runs a new kind-1 task on its own thread, so the launch request is built off the calling
 * thread.
 */
package ad.bridge;

import android.content.Context;

import app.core.ObjectHolder;
import com.iab.omid.library.adcolony.Omid;
import com.iab.omid.library.adcolony.adsession.Partner;
import eo.JsonUtils;
import util.ToStringAppender;

public final class AdControllerTask implements Runnable {
    /**
     * Selects the job in run(): 0, 1 and 2 as below; any other value starts the dispatch worker.
     */
    public final int kind;
    public final AdController owner;

    public AdControllerTask(AdController adController, int i) {
        this.kind = i;
        this.owner = adController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AdController adController = this.owner;
        switch (i) {
            case 0:
                Context context = com.bumptech.glide.f_2.a;
                // Activation happens at most once per controller; on failure the flag stays false,
                // so a later kind-0 run tries again.
                if (!adController.omidActivated && context != null) {
                    try {
                        Omid.activate(context.getApplicationContext());
                        adController.omidActivated = true;
                    } catch (IllegalArgumentException unused) {
                        ToStringAppender.log("IllegalArgumentException when activating Omid", 0, 0, true);
                        adController.omidActivated = false;
                    }
                }
                // A partner is created only after activation succeeds; if creation throws,
                // omidActivated is cleared, so the next kind-0 run repeats both steps.
                if (adController.omidActivated && adController.omidPartner == null) {
                    try {
                        adController.omidPartner = Partner.createPartner("AdColony", "4.8.0");
                        return;
                    } catch (IllegalArgumentException unused2) {
                        ToStringAppender.log("IllegalArgumentException when creating Omid Partner", 0, 0, true);
                        adController.omidActivated = false;
                        return;
                    }
                }
                return;
            case 1:
                JsonData jsonData = new JsonData();
                JsonUtils.putString(jsonData, "url", AdController.BASE_URL);
                JsonUtils.putString(jsonData, "content_type", "application/json");
                InfoCollector infoCollector = adController.getInfoCollector();
                CompletionLatch latch = (CompletionLatch) infoCollector.primaryLatch;
                JsonData launchInfo;
                // Waits briefly for the primary info; on any failure the info is merged as it is.
                merge:
                {
                    // If the latch is already done, this block is skipped and the merge at the
                    // bottom runs at once. Otherwise session info is read before the wait, and
                    // primary info after it. An exception anywhere here drops to the same merge
                    // without waiting again.
                    if (!latch.done) {
                        try {
                            JsonData sessionInfo = infoCollector.getSessionInfo();
                            if (!latch.done) {
                                latch.await(2000L);
                            }
                            launchInfo = JsonUtils.mergeJson(sessionInfo, infoCollector.getPrimaryInfo());
                            // launch_metadata is removed from the merged info before it becomes
                            // the request content.
                            launchInfo.remove("launch_metadata");
                            break merge;
                        } catch (Exception ignored) {
                        }
                    }
                    launchInfo = JsonUtils.mergeJson(infoCollector.getSessionInfo(), infoCollector.getPrimaryInfo());
                    launchInfo.remove("launch_metadata");
                }
                JsonUtils.putString(jsonData, "content", launchInfo.toString());
                JsonUtils.putString(jsonData, "url", AdController.BASE_URL);
                if (adController.debugMapping) {
                    JsonData jsonData2 = new JsonData();
                    JsonUtils.putString(jsonData2, "request", "la-req-01");
                    JsonUtils.putString(jsonData2, "response", "la-res-01");
                    JsonUtils.putJson(jsonData, "dictionaries_mapping", jsonData2);
                }
                adController.handler.send(new RequestTask(new ActionMessage(0, jsonData, "WebServices.post"), new ObjectHolder(this, 17)));
                return;
            case 2:
                // Kind 2 does nothing unless the settings flag is enabled.
                if (com.bumptech.glide.f_2.m().getSettings().enabled) {
                    // Throws NullPointerException here, before any thread starts, if the owner is
                    // null.
                    adController.getClass();
                    new Thread(new AdControllerTask(adController, 1)).start();
                }
                return;
            default:
                adController.dispatchWorker.start();
                return;
        }
    }
}
