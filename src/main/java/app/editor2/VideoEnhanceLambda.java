package app.editor2;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import app.util3.Converter;
import app.status.ProcessingStatus;
import ixvelio.app.remove.network.model.EnhanceVideoTask;

/**
 * Two-variant callback. Variant 0 sends an Modifier target to Converter.NumberLabel. Variant 1 sends
 * an EnhanceVideoTask target to ProcessingStatus.VideoTaskItem.
 */
public final class VideoEnhanceLambda implements Function2 {

    public final int variant;

    public final Object target;
    public final int index;
    public final int changedFlags;

    public VideoEnhanceLambda(int index, int changedFlags, Modifier modifier) {
        this.variant = 0;
        this.index = index;
        this.target = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                /* waits for Converter.NumberLabel, which exists nowhere and which no first-commit line draws:
                w0.o_2 p02 = (w0.o_2) p0;
                ((Number) p1).intValue();
                // The low bit of changedFlags is always set before vh.a_2.k, so 0 is passed as 1.
                int t = vh.a_2.k(this.changedFlags | 1);
                Converter.NumberLabel(this.index, t, (i1.o_2) this.target, p02);
                */
                return Unit.INSTANCE;
            default:
                /* waits for ProcessingStatus.VideoTaskItem, which exists nowhere (the task list's rows are videotask.ProcessingStatus through LazyTaskItemContent kind 1):
                w0.o_2 p03 = (w0.o_2) p0;
                ((Number) p1).intValue();
                int t2 = vh.a_2.k(this.changedFlags | 1);
                ProcessingStatus.VideoTaskItem((EnhanceVideoTask) this.target, this.index, p03, t2);
                */
                return Unit.INSTANCE;
        }
    }

    public VideoEnhanceLambda(EnhanceVideoTask enhanceVideoTask, int i, int i2) {
        this.variant = 1;
        this.target = enhanceVideoTask;
        this.index = i;
        this.changedFlags = i2;
    }
}
