package ixvelio.app.remove.screen.intro

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.watermark2.AppUtils.putBoolean2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.splash.SplashScreenActivity

/**
 * The first-run intro the splash opens. Going on marks the onboarding shown and returns through
 * the splash, which then opens home.
 */
class IntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)
        findViewById<Button>(R.id.start)!!.setOnClickListener {
            IxveLioApplication.get().putBoolean2("IS_ONBOARDING_SHOWN", true)
            startActivity(Intent(this, SplashScreenActivity::class.java))
            finish()
        }
    }
}
