/*
 * Hosts the template list: on first creation it puts a TemplateListFragment into
 * R.id.templatesFragment, passing the intent's "category_id" extra, possibly null, as
 * "selectedCategory".
 */
package ixvelio.app.remove.screen.templates

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.editor.core.ActivityHost
import ixvelio.app.remove.R
import templates.TemplateListFragment

class TemplatesActivity : ActivityHost() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_templates)

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would reset it.
        if (savedInstanceState == null) {
            val selectedCategory = intent.getStringExtra("category_id")
            val fragment: Fragment = TemplateListFragment()
            fragment.arguments = bundleOf("selectedCategory" to selectedCategory)
            supportFragmentManager.beginTransaction().replace(R.id.templatesFragment, fragment).commit()
        }
    }
}
