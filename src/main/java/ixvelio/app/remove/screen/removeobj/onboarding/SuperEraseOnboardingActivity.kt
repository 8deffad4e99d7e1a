/*
 * Builds the onboarding's navigation graph in code and sets it on the NavHostFragment from the
 * layout. Picture selection is the start destination, one action leads from it to the editor, and
 * another leads from the editor to the result. The editor and the result each declare an integer
 * "kind" argument, so whatever navigates along these actions passes it in the arguments.
 */
package ixvelio.app.remove.screen.removeobj.onboarding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import ixvelio.app.remove.R

/**
 * The Super Erase onboarding: demo pictures, the locked editor with Super Erase on, and the
 * result, each a destination of the graph set up here.
 */
class SuperEraseOnboardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_erase_onboarding)
        // The cast throws if the view with this id is not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.super_erase_nav_host) as NavHostFragment
        val navController = host.navController
        @Suppress("DEPRECATION")
        navController.graph = navController.createGraph(startDestination = R.id.imageSelectionFragment) {
            fragment<ImageSelectionFragment>(R.id.imageSelectionFragment) {
                action(R.id.action_imageSelection_to_editor) { destinationId = R.id.superEraseEditorFragment }
            }
            fragment<SuperEraseEditorFragment>(R.id.superEraseEditorFragment) {
                // Declared as IntType with no default value.
                argument("kind") { type = NavType.IntType }
                action(R.id.action_editor_to_result) { destinationId = R.id.superEraseResultFragment }
            }
            fragment<SuperEraseResultFragment>(R.id.superEraseResultFragment) {
                argument("kind") { type = NavType.IntType }
            }
        }
    }
}
