/*
 * Opens a full-screen pager of screenshot URLs taken from the launching intent and starts it on
 * the screenshot that was tapped, without a scroll animation.
 */
package com.samsung.android.game.gamehome.app.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.databinding.DetailScreenShotListViewBinding
import com.samsung.android.game.gamehome.app.detail.adapter.ImageListAdapter

class DetailScreenShotListActivity : AppCompatActivity() {
    private lateinit var binding: DetailScreenShotListViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageUrlList = intent.getStringArrayListExtra("ImageUrlList")
        val clickImageUrl = intent.getStringExtra("ClickedImageUrl")
        // indexOf gives -1 when the clicked URL is missing from the list or null; only a null list
        // falls back to 0.
        val clickImagePosition = imageUrlList?.indexOf(clickImageUrl) ?: 0
        val adapter = ImageListAdapter()

        binding = DetailScreenShotListViewBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.viewPager.adapter = adapter
        adapter.submitList(imageUrlList)
        binding.viewPager.setCurrentItem(clickImagePosition, false)
    }
}
