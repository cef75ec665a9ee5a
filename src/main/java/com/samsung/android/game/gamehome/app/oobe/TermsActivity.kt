/*
 * Shows the terms screen by inflating its layout, styling the window and starting the terms
 * navigation graph with arguments built from the launching intent; an IllegalArgumentException
 * while setting the graph is logged and the activity finishes.
 */
package com.samsung.android.game.gamehome.app.oobe

import android.os.Bundle
import androidx.navigation.findNavController
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.extension.applyWindowStyle
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.game.gamehome.databinding.TermsActivityBinding
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class TermsActivity : TermsActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = TermsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.applyWindowStyle()

        val bundle = buildArguments()
        try {
            val navController = findNavController(R.id.nav_host_fragment_content_main)
            navController.setGraph(R.navigation.nav_graph_terms, bundle)
        } catch (e: IllegalArgumentException) {
            AppLogger2.logException(e)
            finish()
        }
    }

    fun buildArguments(): Bundle = Bundle().apply {
        // Copies the intent's "type" extra into the "termsType" argument; it is null when the
        // extra is missing or not a TermsType.
        putSerializable("termsType", intent.getSerializableExtra("type", TermsType::class.java))
    }
}
