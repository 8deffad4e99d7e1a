package dialog

/**
 * Results of sheets and pickers that the screen itself doesn't act on; [kind] names the source.
 * 13: the remove-watermark sheet's "removed once" flag (app.watermark2.FragmentLambda), which the
 * sheet stores itself (WatermarkSheetCallback) and which the fragment's watermark follows through
 * watermarkEnabled.
 */
class ResultHandler(val kind: Int) : (Any) -> Unit {
    override fun invoke(result: Any) {}
}
