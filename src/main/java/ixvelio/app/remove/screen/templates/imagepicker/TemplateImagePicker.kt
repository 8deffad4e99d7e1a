package ixvelio.app.remove.screen.templates.imagepicker

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.editor2.AssetProcessingViewModel
import app.editor2.NavGraphContent
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The template image picker's content (AppUtils.PhotoPickerScreen of ImagePickerContentLambda
 * kind 0): its screens (NavGraphContent: the photo grid, the
 * background removal and one photo large) from "picker" on. [onClose] leaves, [onCameraClick]
 * takes a photo and [onHandleImagesSuccess] gets the filled template with its prepared pictures.
 */
@Composable
fun TemplateImagePicker(
    viewModel: AssetProcessingViewModel,
    onClose: () -> Unit,
    onCameraClick: () -> Unit,
    onHandleImagesSuccess: (Template, List<*>) -> Unit,
) {
    MaterialTheme {
        val navController = rememberNavController()
        val graph = remember(navController, viewModel) {
            NavGraphContent(navController, onClose, onCameraClick, onHandleImagesSuccess, viewModel)
        }
        NavHost(navController, startDestination = "picker", builder = graph)
    }
}
