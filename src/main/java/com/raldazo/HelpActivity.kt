/*
 * Shows help as a swipeable series of full-page images. onCreate inflates the help layout and
 * hands the fixed drawable list to an ImagePagerAdapter, which is set on the ViewPager.
 */
package com.raldazo

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.felipereigosa.magiccube.R
import androidx.appcompat.app.AppCompatActivity
import app.glue.ImagePagerAdapter

class HelpActivity : AppCompatActivity() {

    /**
     * The order of this array is the page order in the pager, so adding or moving an entry changes
     * which page shows it.
     */
    val pageImages = intArrayOf(
        R.drawable.h1_info,
        R.drawable.h2_cross,
        R.drawable.h3_corners, R.drawable.h4_edges0, R.drawable.h5_edges1,
        R.drawable.h6_edges2, R.drawable.h7_top0, R.drawable.h8_top1,
        R.drawable.h9_top2, R.drawable.h10_sides0, R.drawable.h11_sides1,
        R.drawable.h12_final0, R.drawable.h13_final1, R.drawable.h14_completed)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        val imageAdapter = ImagePagerAdapter(this@HelpActivity, pageImages)
        findViewById<ViewPager>(R.id.viewPagerMain)!!.adapter = imageAdapter
    }

}
