/*
 * Shows a dark full-screen Compose row with a close icon button and the editor-settings title
 * beside it. The icon's click goes through SwitchLambda kind 6 with this activity.
 */
package ixvelio.app.remove.screen.setting.editor

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.actions.SwitchLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ixvelio.app.remove.R

/**
 * The editor's settings screen; the code names no setting of it, only its back button, which
 * closes it. Nothing in the app starts it; it opens by its Intent.
 */
class EditorSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Compose tree is the whole content view, so no layout resource or binding is inflated
        // for this screen.
        setContent {
            Row(Modifier.fillMaxSize().background(Color(0xFF121216)).padding(8.dp), verticalAlignment = Alignment.Top) {
                // A new SwitchLambda is built on each click and holds this activity. The this@
                // label is needed because inside the Row lambda, this is the RowScope.
                IconButton(onClick = { SwitchLambda(this@EditorSettingActivity, 6).invoke() }) {
                    Icon(painterResource(R.drawable.ic_close), stringResource(R.string.setting_back), tint = Color.White)
                }
                // The 12dp top padding lowers the title beside the icon button, because the Row
                // aligns its children to the top rather than centring them.
                Text(stringResource(R.string.editor_setting_title), color = Color.White, fontSize = 20.sp, modifier = Modifier.padding(top = 12.dp))
            }
        }
    }
}
