/*
 * Shows the passport templates in Compose, filtered by a chosen country, and turns a picked
 * picture into the chosen template's photo. Tapping a template stores it in selectedTemplate,
 * maybe shows the photo guide, and then opens the system picker. handleSelectedImage relies on
 * that stored template when it cuts the person out and opens the editor. The editor's saved photo
 * comes back through editorLauncher into result. selectedTemplate and result are Compose state
 * that PassportHome and TemplateCard read, so changing them redraws the screen.
 */
package ixvelio.app.remove.norvitra.screen.home

import android.content.Intent
import app.binding.EditorActionInvoker
import dialog.MultiLambda
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.passport.guide.PhotoGuideDialog
import app.editor.core.ActivityHost
import app.editor.Callback
import coil.compose.AsyncImage
import extensions.getBoolean
import ixvelio.app.remove.R
import ixvelio.app.remove.data.SaveImageResult
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData
import ixvelio.app.remove.norvitra.screen.save.SaveResult
import kotlinx.coroutines.launch
import norvitra.editor.NorviTraViewModel
import ads.ConsentFormLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import passport.home.CreateNewButton
import passport.home.HomeConfigLoader
import passport.home.HomeScreenContent
import passport.home.PassportHomeViewModel

/**
 * The passport photo maker's home: the templates (HomeConfigLoader), the country they are
 * shown for, and a picked picture made into the chosen template's photo: its person is cut out
 * by the server, then the editor (NorviTraEditorActivity) makes the photo; the saved photo comes
 * back here. Its content is passport.home.HomeScreenContent (the "home" route draws PassportHome).
 */
class NorviTraHomeComposeActivity : ActivityHost() {

    /**
     * This is the host's view model, taken from Koin; it holds the templates and the country that
     * PassportHome collects.
     */
    override val viewModel: PassportHomeViewModel by viewModel()

    /** The editor's view model, which cuts the person out. */
    val editorViewModel: NorviTraViewModel by viewModel()

    /** The template the next picked picture is made into. */
    val selectedTemplate = mutableStateOf<PassportTemplate?>(null)

    /** The home's ads, asked for while consent allows them (HomeDisposeCoroutine). */
    val consentFormLoaderLazy = lazy { ConsentFormLoader(this, adController) }

    /** The last photo made. */
    val result = mutableStateOf<SaveImageResult?>(null)

    /**
     * GetContent gives null when the user backs out of the picker, and then nothing happens.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { EditorActionInvoker(18, this, it).invoke() }
    }

    /**
     * result changes only when the editor returns a SaveResult under "save_result" with a non-null
     * variant1. A cancelled editor leaves the last photo on screen.
     */
    private val editorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { saved ->
        @Suppress("DEPRECATION")
        saved.data?.getParcelableExtra<SaveResult>("save_result")?.variant1?.let { result.value = it }
    }

    /**
     * The suppression is needed because HomeScreenContent is cast to a composable function type,
     * an unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = HomeScreenContent(this, 2) as @Composable () -> Unit)
        // The loader runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { HomeConfigLoader(viewModel).load() }
    }

    /**
     * A template was tapped: the next picture is made into it. The photo guide comes first
     * until its "don't show again" is ticked; the picker opens once it is closed.
     */
    fun onTemplateSelected(template: PassportTemplate) {
        // The template is stored before either branch, so it is already set when the picked
        // picture comes back.
        selectedTemplate.value = template
        // The flag defaults to false, so the guide keeps showing until the flag is saved as true.
        if (getBoolean(this, "KEY_NOT_SHOW_GUIDE_LINE", false)) {
            pickImage.launch("image/*")
            return
        }
        val guide = PhotoGuideDialog()
        // The picker opens when the dialog is destroyed, however it was closed. The
        // isChangingConfigurations check stops it opening when a rotation rebuilds the activity
        // and the dialog with it.
        guide.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && !isChangingConfigurations) pickImage.launch("image/*")
        })
        guide.show(supportFragmentManager, "photo_guide")
    }

    /** Cuts the person out of the picked picture and opens the editor on it for the selected template. */
    fun handleSelectedImage(uri: Uri) {
        // With no template chosen, the method returns before any loading is shown.
        val template = selectedTemplate.value ?: return
        lifecycleScope.launch {
            // hideLoading runs before the null check, so the loader also goes away when the
            // cut-out fails.
            showLoading("")
            val cutOut = editorViewModel.removeBackground(uri)
            hideLoading()
            // A null cut-out shows the failure message and the editor is not opened.
            if (cutOut == null) {
                showMessage(getString(R.string.passport_make_failed))
                return@launch
            }
            // The editor reads the cut-out from the intent's data and the size from KEY_TEMPLATE.
            // KEY_REMOVE_DATA keeps the original picture next to the cut-out for the editor's
            // preview.
            editorLauncher.launch(
                Intent(this@NorviTraHomeComposeActivity, NorviTraEditorActivity::class.java).setData(cutOut)
                    .putExtra("KEY_TEMPLATE", template)
                    .putExtra("KEY_REMOVE_DATA", NorviTraRemovedImageData(uri, cutOut))
            )
        }
    }

    /** The "home" route's content (passport.home.PassportRouteContent kind 0). */
    @Composable
    fun PassportHome() {
        // collectAsState redraws PassportHome each time the view model emits new templates or a
        // new country.
        val templates by viewModel.templates.collectAsState()
        val country by viewModel.country.collectAsState()
        // This starts true so the country dialog can show on the first draw. remember keeps it
        // across redraws, but it starts over when the activity is recreated.
        val showPicker = remember { mutableStateOf(true) }
        // This stays false until the country label is tapped; once a country is set, the dialog
        // shows again only after such a tap.
        val pickerAsked = remember { mutableStateOf(false) }
        // Only PassportTemplate entries count. If no template matches the country, for example
        // "France" with no French template, every template is shown instead.
        val shown = templates.filterIsInstance<PassportTemplate>().let { all ->
            all.filter { it.country == country }.ifEmpty { all }
        }
        Box(
            Modifier.fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0xFF9D9290), Color(0xFF9E7AF6))))
        ) {
            Column(
                Modifier.fillMaxSize().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(stringResource(R.string.id_photos), color = Color.White, fontWeight = FontWeight(860), style = MaterialTheme.typography.h5)
                Text(stringResource(R.string.home_des), color = Color.White, textAlign = TextAlign.Center)
                Text(
                    country.ifEmpty { stringResource(R.string.passport_all_countries) },
                    color = Color.White,
                    modifier = Modifier.clickable { pickerAsked.value = true; showPicker.value = true }
                )
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    @Suppress("UNCHECKED_CAST")
                    items(shown, key = MultiLambda(15) as (PassportTemplate) -> Any) { template -> TemplateCard(template) }
                }
                // The button is hidden on an empty list, because shown.first() would throw there.
                // With no selection it uses the first template shown.
                if (shown.isNotEmpty()) {
                    Button(
                        onClick = { onTemplateSelected(selectedTemplate.value ?: shown.first()) },
                        modifier = Modifier.fillMaxWidth().height(54.dp),
                        shape = RoundedCornerShape(30.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black)
                    ) { CreateNewButton() }
                }
                // The last saved photo appears under the button once the editor has returned one.
                result.value?.let { ResultPhoto(it) }
            }
        }
        // As on the first launch: the country is asked once the templates are there and none is set,
        // or when the country label is tapped.
        if (shown.isNotEmpty() && (country.isEmpty() || pickerAsked.value) && showPicker.value) {
            // The countries come from every template, not just the filtered ones. A null country
            // becomes an empty name, and distinct keeps the first-seen order.
            val countries = templates.filterIsInstance<PassportTemplate>().map { it.country.orEmpty() }.distinct()
            // Dismissing the dialog or pressing the all-countries button only closes it; the
            // country is not changed.
            AlertDialog(
                onDismissRequest = { showPicker.value = false },
                title = { Text(stringResource(R.string.passport_select_country)) },
                text = {
                    LazyColumn {
                        items(countries) { name ->
                            Text(name, Modifier.fillMaxWidth().clickable { Callback(22, viewModel, showPicker)(name) }.padding(12.dp))
                        }
                    }
                },
                confirmButton = {
                    TextButton(onClick = { showPicker.value = false }) { Text(stringResource(R.string.passport_all_countries)) }
                }
            )
        }
    }

    @Composable
    private fun TemplateCard(template: PassportTemplate) {
        // Data-class equality decides the match, so an equal template from a reloaded list still
        // shows as selected.
        val selected = selectedTemplate.value == template
        Column(
            Modifier.background(if (selected) Color.White else Color(0x33FFFFFF), RoundedCornerShape(12.dp))
                .clickable { onTemplateSelected(template) }
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(template.name.orEmpty(), fontWeight = FontWeight.Bold)
            Text(template.country.orEmpty())
            // Whole sizes drop their ".0" ending: 35.0 prints as "35", while 3.5 stays "3.5".
            Text(stringResource(R.string.passport_template_size, template.width.toString().removeSuffix(".0"), template.height.toString().removeSuffix(".0"), template.unit.orEmpty()))
        }
    }

    @Composable
    private fun ResultPhoto(photo: SaveImageResult) {
        // A result with no internal uri draws nothing.
        val uri = photo.internalUri ?: return
        // inJustDecodeBounds reads only the file's width and height, without loading its pixels.
        // remember(uri) does this once per photo, and uri.path is used as a file path.
        val size = remember(uri) {
            android.graphics.BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                android.graphics.BitmapFactory.decodeFile(uri.path, this)
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The photo shows in a fixed 200dp square, while the text under it gives the file's
            // real pixel size.
            AsyncImage(model = uri, contentDescription = null, modifier = Modifier.size(200.dp))
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.passport_result_size, size.outWidth, size.outHeight), color = Color.White)
        }
    }
}
