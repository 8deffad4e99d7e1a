package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.editor.core.ActivityHost
import common.isPremiumUser
import databinding.ActivityBackgroundGenerationBinding
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import premium.IntentHelper

/**
 * AI background generation: backgrounds of the generation styles made around a cut-out, shown as
 * they come (GenerationProgress), four styles at a time with "generate more"; the canvas ratio
 * can change (the resize sheet). A chosen one, once confirmed, is upscaled and opens in the layer
 * editor, or goes back to the layer editor that opened this screen (TemplateBackgroundGeneration).
 */
class BackgroundGenerationActivity : ActivityHost() {

    override val viewModel: BackgroundGenerationViewModel by viewModel()
    lateinit var binding: ActivityBackgroundGenerationBinding
    val controller = BackgroundGenerationController()

    /** The progress bar's run; a new list of templates restarts it. */
    var job: Job? = null

    /** The premium plans, for a pro style; back from them, a premium user's styles load again. */
    private val premiumLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BackgroundGenerationResultListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackgroundGenerationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.removeImageData = requireNotNull(intent.getParcelableExtra<RemovedImageData>(KEY_DATA)) { "No cut-out" }
        intent.getParcelableExtra<AspectRatio>(KEY_ASPECT_RATIO)?.let { viewModel.aspectRatio = it }

        binding.btnBack.setOnClickListener { BackgroundGenerationClickHandler(this, 0)(it) }
        binding.btnResize.setOnClickListener { BackgroundGenerationClickHandler(this, 1)(it) }
        binding.rcvTemplates.layoutManager = GridLayoutManager(this, 2)
        binding.rcvTemplates.setController(controller)
        controller.onTemplateClick = { BackgroundGenerationClickHandler(this, 4)(it) }
        controller.onGenMoreClick = { lifecycleScope.launch { TemplateBatchLoader(viewModel).load() } }

        lifecycleScope.launch { viewModel.categories.collect { BackgroundGenerationClickHandler(this@BackgroundGenerationActivity, 2)(it) } }
        if (savedInstanceState == null) {
            lifecycleScope.launch { CacheCleanupLoader(viewModel).cleanup() }
        }
    }

    override fun onResume() {
        super.onResume()
        BackgroundGenerationClickHandler(this, 3)(isPremiumUser())
    }

    fun launchImagePicker() {
        premiumLauncher.launch(IntentHelper.createIntent(this, "background_generation"))
    }

    companion object {
        private const val KEY_DATA = "data"
        private const val KEY_ASPECT_RATIO = "aspect_ratio"

        /** Opens background generation around the cut-out [data], on a canvas of [aspectRatio] when given. */
        fun newIntent(context: Context, data: RemovedImageData, aspectRatio: AspectRatio?): Intent =
            Intent(context, BackgroundGenerationActivity::class.java)
                .putExtra(KEY_DATA, data)
                .putExtra(KEY_ASPECT_RATIO, aspectRatio)
    }
}
