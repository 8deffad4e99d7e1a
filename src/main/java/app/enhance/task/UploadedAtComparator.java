package app.enhance.task;

import java.util.Comparator;

import ixvelio.app.remove.network.model.EnhanceVideoTask;

public final class UploadedAtComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // obj2's time is passed to compareValues first, swapping the argument order. A null upload
        // time counts as 0.
        EnhanceVideoTask enhanceVideoTask = (EnhanceVideoTask) obj2;
        Long uploadedVideoAt = enhanceVideoTask.getUploadedVideoAt();
        Long millis = uploadedVideoAt != null ? uploadedVideoAt.longValue() : 0L;
        Long uploadedVideoAt2 = ((EnhanceVideoTask) obj).getUploadedVideoAt();
        return kotlin.comparisons.ComparisonsKt.compareValues(millis, uploadedVideoAt2 != null ? uploadedVideoAt2.longValue() : 0L);
    }
}
