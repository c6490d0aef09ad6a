/*
 * Renders the full-screen states shown in place of a web page: a spinner while loading, and a
 * failure message with a retry button. Both public composables wrap their content in the private
 * WebStatePage, which paints the white background, centres the content and pins a back arrow to
 * the top-start corner. The composables keep no state and only forward taps to the onBack and
 * onRetry lambdas.
 */
package com.quameza.boosterpilot.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R

/**
 * Content is emitted after the arrow inside the Box, so it draws on top where the two overlap. The
 * Box centres the content, while the arrow overrides that with its own TopStart alignment.
 */
@Composable
private fun WebStatePage(onBack: () -> Unit, content: @Composable () -> Unit){
  Box(
    modifier = Modifier.fillMaxSize().background(colorResource(R.color.white),RectangleShape),
    contentAlignment = Alignment.Center
  ) {
    // Offset comes before size and clickable, so the tap area moves with the icon rather than
    // staying in the corner.
    Image(
      painter = painterResource(R.drawable.ic_arrow_left_black_24),
      contentDescription = stringResource(R.string.web_page_back),
      modifier = Modifier
        .align(Alignment.TopStart)
        .offset(dimensionResource(R.dimen.d_24dp), dimensionResource(R.dimen.d_19dp))
        .size(dimensionResource(R.dimen.d_24dp))
        .clickable(onClick = onBack)
    )
    content()
  }
}

@Composable
fun WebLoadingContent(onBack: () -> Unit){
  WebStatePage(
    onBack = onBack,
    content = {
      CircularProgressIndicator(
        modifier = Modifier.size(dimensionResource(R.dimen.d_48dp)).background(colorResource(R.color.alpha_00ffffff),CircleShape),
        strokeWidth = dimensionResource(R.dimen.d_3dp),
        trackColor = colorResource(R.color.alpha_20_898989),
        color = colorResource(R.color.color_main_btn_black),
        strokeCap = StrokeCap.Round,
        gapSize = 0.dp
      )
    }
  )
}

@Composable
fun WebErrorContent(onBack: () -> Unit, onRetry: () -> Unit){
  // The two font sizes take the raw number of their dp resources and reuse it as sp. For example,
  // a resource of 16 dp becomes 16.sp and scales with the user's font setting.
  val d114 = dimensionResource(R.dimen.d_114dp)
  val d16 = dimensionResource(R.dimen.d_16dp).value
  val d14 = dimensionResource(R.dimen.d_14dp).value
  val d48 = dimensionResource(R.dimen.d_48dp)
  val d24 = dimensionResource(R.dimen.d_24dp)
  WebStatePage(
    onBack = onBack,
    content = {
      Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // A null description marks the icon as decorative, so accessibility services skip it and
        // read only the text below.
        Image(
          painter = painterResource(R.drawable.ic_no_wifi),
          contentDescription = null,
          modifier = Modifier.size(d114)
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.d_8dp)))
        Text(
          stringResource(R.string.web_page_load_failed_tip),
          color = colorResource(R.color.color_text_main_black),
          fontSize = d16.sp,
          fontWeight = FontWeight.Normal,
          textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.d_32dp)))
        // clip comes before clickable, so the press ripple is confined to the rounded shape
        // instead of the rectangular bounds.
        Box(modifier = Modifier.width(dimensionResource(R.dimen.d_180dp))
          .height(d48)
          .clip(RoundedCornerShape(d24))
          .background(
            colorResource(R.color.color_main_btn_black),
            RoundedCornerShape(d24)
          )
          .clickable(onClick = onRetry),
          contentAlignment = Alignment.Center
        ) {
          Text(
            text = stringResource(R.string.retry),
            color = colorResource(R.color.white) ,
            fontSize = d14.sp,
            fontWeight = FontWeight.Normal
          )
        }
      }
    }
  )
}
