/*
 * Builds one bitmap from the face masks returned for the current picture, sized to that picture.
 * It fills the bitmap with the filter background color, then draws each decoded mask with
 * SRC_ATOP. It returns null when there are no masks or when the picture size can't be read.
 */
package app.ai.skin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import app.config2.ApiClient;
import app.imaging.BitmapDecoder;

import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.FaceMask;

public final class MaskBitmapBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The FaceMask entries to draw. A mask whose string is null is skipped.
     */
    public final List $masks;
    public final AiSkinViewModel $this_run;

    public MaskBitmapBuilder(List list, AiSkinViewModel aiSkinViewModel, Continuation continuation) {
        super(2, continuation);
        this.$masks = list;
        this.$this_run = aiSkinViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MaskBitmapBuilder(this.$masks, this.$this_run, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MaskBitmapBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.$masks;
        // An empty list returns null before any bitmap is allocated.
        if (list.isEmpty()) {
            return null;
        }
        AiSkinViewModel aiSkinViewModel = this.$this_run;
        // Reads the picture Uri at the moment this runs. A Uri that changes later does not affect
        // a bitmap already built.
        Uri uri = aiSkinViewModel.uiState.getValue();
        Pair imageSize = ApiClient.imageSize(uri);
        // A null size means no bitmap is made, so callers must handle null in both early cases.
        if (imageSize == null) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel. For example, a 1080 by 1920 picture needs 1080 × 1920
        // × 4 = 8,294,400 bytes.
        Bitmap createBitmap = Bitmap.createBitmap(((Number) imageSize.getFirst()).intValue(), ((Number) imageSize.getSecond()).intValue(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawColor(ContextCompat.getColor(aiSkinViewModel.getContext(), R.color.filter_bg_color));
        Paint paint = new Paint();
        // SRC_ATOP keeps the destination's alpha. Masks blend over the background color only where
        // that color has coverage, and the transparent parts of a mask leave the background as it
        // is.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        for (FaceMask faceMask : (List<FaceMask>) list) {
            String mask = faceMask.getMask();
            if (mask != null) {
                // Each mask string is decoded into its own bitmap before it is drawn.
                Bitmap maskBitmap = BitmapDecoder.decode(mask);
                // Draw into the mask's box, or over the whole image when no box is given.
                RectF rectF = faceMask.getBox().isEmpty() ^ true ? new RectF(((Number) faceMask.getBox().get(0)).floatValue(), ((Number) faceMask.getBox().get(1)).floatValue(), ((Number) faceMask.getBox().get(2)).floatValue(), ((Number) faceMask.getBox().get(3)).floatValue()) : new RectF(0.0f, 0.0f, ((Number) imageSize.getFirst()).intValue(), ((Number) imageSize.getSecond()).intValue());
                // A non-empty box must hold at least four numbers, read as left, top, right and
                // bottom. With a null source rect, the whole mask is scaled into that rect. For
                // example, a box of [10, 20, 110, 220] stretches the mask over 100 by 200 pixels.
                canvas.drawBitmap(maskBitmap, (Rect) null, rectF, paint);
            }
        }
        return createBitmap;
    }
}
