package app.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The passport maker's save options: free or pro for the photo of the "template" argument, beside
 * the photos handed in as "demo". The options are PassportScreenContent (kind 1: kind 0 in the
 * passport theme), whose taps go to SelectiveActionHandler kind 7; close (PassportSaveClickListener
 * kind 0) dismisses; save (kind 1) hands the chosen option back as the "save_option" result.
 */
class PassportDialogFragment : BottomSheetDialogFragment() {

    val viewModel: PassportViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_maker_bottom_sheet_save_option, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { BundleCompat.getParcelable(it, "template", PassportTemplate::class.java) }?.let { template ->
            viewModel.mutableUiState.update { it.copy(template = template) }
        }
        view.requireViewById<ComposeView>(R.id.passport_save_option_content).setContent {
            PassportScreenContent(this, 1).invoke(currentComposer, 0)
        }
        view.requireViewById<View>(R.id.passport_save_option_close).setOnClickListener(PassportSaveClickListener(this, 0))
        view.requireViewById<View>(R.id.passport_save_option_save).setOnClickListener(PassportSaveClickListener(this, 1))
    }
}
