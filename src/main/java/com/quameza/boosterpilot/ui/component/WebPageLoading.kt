/*
 * Composable loading indicator that stacks a LoadingView, hosted through AndroidView, above a
 * caption. The Column centers the content on both axes.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.quameza.boosterpilot.R

@Composable
fun WebPageLoading() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory runs when the view is first created. So the colorful drawable, its pixel
        // size from d_30dp and show() are applied once, not on every recomposition. The modifier
        // gives the host the same d_30dp size.
        AndroidView(
            factory = { context ->
                LoadingView(context).apply {
                    setLoadingImage(R.drawable.ic_loading_colorful)
                    setLoadingImageSize(context.resources.getDimensionPixelSize(R.dimen.d_30dp))
                    show()
                }
            },
            modifier = Modifier.size(dimensionResource(R.dimen.d_30dp))
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.d_8dp)))
        // The font size reuses the dimension's dp number as sp, so a 12dp dimension becomes 12.sp
        // and scales with the user's font setting.
        Text(
            text = stringResource(R.string.web_page_loading),
            color = colorResource(R.color.color_text_sub_black),
            fontSize = dimensionResource(R.dimen.d_12dp).value.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
    }
}
