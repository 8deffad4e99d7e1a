package com.bumptech.glide

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.config.BillingPlan
import app.model.Product
import coil.compose.AsyncImage
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerShadow
import ixvelio.app.remove.norvitra.data.PassportTemplate
import saving.SaveOption

/** App helper kept under this name by its callers (the shadow sub-menu and the shadow bitmap task). */
object f_2 {
    /** True when [shadow] draws nothing: the None preset, or no intensity. */
    @JvmStatic
    fun I(shadow: LayerShadow): Boolean = shadow.id == LayerShadow.None.id || shadow.intensity <= 0

    /** A label of the passport save options, their title (PassportComposeLambda kind 0 re-calls it). */
    @Composable
    @JvmStatic
    fun b(label: String, modifier: Modifier?) {
        Text(label, modifier ?: Modifier, style = MaterialTheme.typography.h6)
    }

    /**
     * The passport save options (PassportScreenContent): the photos made so far, then free (the
     * template's free size) and pro (its full size, the plan's price); a tap hands the option to
     * [onAction], the chosen one is framed.
     */
    @Composable
    @JvmStatic
    fun d(
        template: PassportTemplate?,
        mode: SaveOption,
        plan: BillingPlan?,
        onAction: (Any?) -> Any?,
        modifier: Modifier?,
        demoResults: List<SaveImageResult>,
    ) {
        Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            b(stringResource(R.string.passport_save_option_title), null)
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(demoResults) { AsyncImage(model = it.internalUri, contentDescription = null, modifier = Modifier.size(96.dp)) }
            }
            SaveOption.options.forEach { option ->
                val free = option == SaveOption.FREE
                Column(
                    Modifier.fillMaxWidth()
                        .border(BorderStroke(2.dp, if (option == mode) Color(0xFF7B61FF) else Color.LightGray), RoundedCornerShape(12.dp))
                        .clickable { onAction(option) }
                        .padding(12.dp)
                ) {
                    Text(stringResource(if (free) R.string.passport_save_option_free else R.string.passport_save_option_pro), fontWeight = FontWeight.Bold)
                    Text(
                        if (free) stringResource(R.string.passport_save_option_free_des, template?.freeExportWidth?.toInt() ?: 0, template?.freeExportHeight?.toInt() ?: 0)
                        else stringResource(
                            R.string.passport_save_option_pro_des,
                            stringResource(R.string.passport_template_size, template?.width.toString().removeSuffix(".0"), template?.height.toString().removeSuffix(".0"), template?.unit.orEmpty()),
                            (plan as? Product)?.price().orEmpty()
                        )
                    )
                }
            }
        }
    }
}
