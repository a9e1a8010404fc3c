/*
 * Launch screen driven by a stored boolean flag. If the flag is set, it goes straight to
 * MainActivity; otherwise it shows the privacy dialog. Agreeing writes the flag and opens the main
 * screen, so later launches skip the dialog. Cancelling only closes the activity, leaving the flag
 * unset so the dialog appears again on the next launch.
 */
package com.telrinor.image.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lxj.xpopup.XPopup
import com.telrinor.common.prefrences.PreferencesRepository
import com.telrinor.image.databinding.ActivitySplashBinding
import com.telrinor.image.widget.PrivacyDialog

/**
 * 启动页：首次启动先同意用户协议和隐私政策，然后进入首页
 */
class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefs = PreferencesRepository.getDefaultInstance()
        if (prefs.getBoolean(PREFERENCE_AGREE_PRIVACY, false)) {
            openMain()
            // Returning here stops onCreate from building the dialog once the main screen has been
            // started.
            return
        }
        val dialog = PrivacyDialog(this)
        dialog.setDismissPop(object : PrivacyDialog.OnDismissPop {
            override fun dismiss() {
                prefs.setBoolean(PREFERENCE_AGREE_PRIVACY, true)
                dialog.dismiss()
                openMain()
            }

            override fun cancel() {
                dialog.dismiss()
                finish()
            }
        })
        XPopup.Builder(this).asCustom(dialog).show()
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    companion object {
        private const val PREFERENCE_AGREE_PRIVACY = "PREFERENCE_AGREE_PRIVACY"
    }
}
