/*
 * Runs one of two bridge jobs. Kind 0 replies to a message with that message's own payload, and
 * any other kind gathers info for it. Gathering starts from session info. Primary and secondary
 * info are added when their latches are done, and a delayed fetch of up to 2000 ms is queued for
 * each one not yet ready. The merged JSON is posted through AnimationHelper in a BridgeTask built
 * with code 6 and this task.
 */
package ad.bridge;

import java.util.ArrayList;
import java.util.Collections;

import eo.JsonUtils;

public final class InfoFetchTask implements Runnable {
    public final int kind;
    public final ActionMessage message;

    public InfoFetchTask(ActionMessage actionMessage, int i) {
        this.kind = i;
        this.message = actionMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionMessage actionMessage = this.message;
                actionMessage.reply(actionMessage.payload).send();
                return;
            default:
                InfoCollector infoCollector = com.bumptech.glide.f_2.m().getInfoCollector();
                infoCollector.getClass();
                ArrayList arrayList = new ArrayList<>(Collections.singletonList(infoCollector.getSessionInfo()));
                TaskQueue taskQueue = new TaskQueue(0);
                if (((CompletionLatch) infoCollector.primaryLatch).done) {
                    arrayList.add(infoCollector.getPrimaryInfo());
                } else {
                    taskQueue.enqueue(new DelayedFetch(infoCollector, 2000L, 0));
                }
                if (((CompletionLatch) infoCollector.secondaryLatch).done) {
                    arrayList.add(infoCollector.getSecondaryInfo());
                } else {
                    taskQueue.enqueue(new DelayedFetch(infoCollector, 2000L, 1));
                }
                // Results from delayed fetches are appended after the ready ones in the list
                // passed to mergeJson.
                if (!taskQueue.pending.isEmpty()) {
                    arrayList.addAll(taskQueue.takePending());
                }
                JsonData mergeJson = JsonUtils.mergeJson((JsonData[]) arrayList.toArray(new JsonData[0]));
                AnimationHelper.post(new BridgeTask(6, this, mergeJson));
                return;
        }
    }
}
