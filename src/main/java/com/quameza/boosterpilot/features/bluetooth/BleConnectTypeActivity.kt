/*
 * Lets the user choose between a Wi-Fi and an AP connection for a robot after a Bluetooth device
 * is picked, showing two Compose cards side by side inside content_frame. The activity reads the
 * selected device from the launch intent, and again from any intent delivered later through
 * onNewIntent. A card click then starts ConnectWifiFromBLEActivity or ApConnectingActivity. The
 * started intent carries the robot model extra and that device. On HarmonyOS the AP card is drawn
 * at half opacity, and tapping it shows a toast instead of navigating. The composables lay out the
 * cards, the icon strip inside each card, and a blurred offset shadow behind each card.
 */
package com.quameza.boosterpilot.features.bluetooth

import android.content.Intent
import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.BoosterBluetoothDevice
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.getBoosterBluetoothDeviceExtra
import com.quameza.boosterpilot.features.bluetooth.bluetoothSpec.putBoosterBluetoothDevice
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.ui.theme.BoosterPilotTheme
import com.quameza.boosterpilot.utils.CommonToast
import com.quameza.boosterpilot.utils.common.DeprecatedTrackingHelper
import com.quameza.boosterpilot.utils.common.SystemUtils
import com.quameza.boosterpilot.utils.log.BLog

class BleConnectTypeActivity : ActionBarActivityLight() {

    private val TAG = "BleConnectTypeActivity"

    /**
     * Holds the device from the most recent intent. When it is null, both card clicks stop in
     * startConnectionActivity with a toast.
     */
    private var selectedBluetoothDevice: BoosterBluetoothDevice? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBarTitle = getString(R.string.choose_connect_method)
        setActionBarTitle(actionBarTitle)
        updateSelectedBluetoothDevice(intent)

        // The HarmonyOS check runs once per onCreate. The click lambda and the dimmed flag both
        // capture this value.
        val isHarmonyOs = SystemUtils.isHarmonyOs()
        // 获取内容布局的容器
        val contentFrame = findViewById<FrameLayout>(R.id.content_frame)

        // 创建ComposeView并设置内容
        val composeView = ComposeView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {
                BoosterPilotTheme(false) {
                    BleConnectTypeScreen(
                        {
                            startConnectionActivity(ConnectWifiFromBLEActivity::class.java, "wifi")
                        },
                        {
                            // The AP card still takes clicks when dimmed; only this check stops
                            // the navigation.
                            if (isHarmonyOs) {
                                CommonToast.show(getString(R.string.ap_not_support_by_current_system))
                            } else {
                                startConnectionActivity(ApConnectingActivity::class.java, "ap")
                            }
                        },
                        dimmed = isHarmonyOs
                    )
                }
            }
        }

        contentFrame.addView(composeView)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of the activity's intent, including the robot model in
        // fillConnectionIntent, use the newest intent.
        setIntent(intent)
        updateSelectedBluetoothDevice(intent)
    }

    private fun fillConnectionIntent(targetIntent: Intent, device: BoosterBluetoothDevice) {
        // Reads the robot model from the activity's own intent, not the target intent, and writes
        // K1 when it is absent. BaseFakeProgressActivity reads this key with the same default.
        targetIntent.putExtra(EXTRA_ROBOT_MODEL, intent.getStringExtra(EXTRA_ROBOT_MODEL) ?: "K1")
        targetIntent.putBoosterBluetoothDevice(device)
    }

    private fun loggingClickEvent(connectionMode: String) {
        // The event label and the connection_mode parameter both carry the mode string, either
        // wifi or ap.
        DeprecatedTrackingHelper.tracking(
            DeprecatedTrackingHelper.EventType.CLICK,
            "连接方式选择页:$connectionMode",
            "connection_mode" to connectionMode
        )
    }

    private fun startConnectionActivity(
        targetClass: Class<*>,
        connectionMode: String
    ) {
        val device = selectedBluetoothDevice
        // A missing device logs a warning and shows a toast, and the click is neither tracked nor
        // turned into navigation.
        if (device == null) {
            BLog.w(TAG, "Ignore $connectionMode click, bluetooth device extra is missing")
            CommonToast.show(getString(R.string.request_failed))
            return
        }

        val intent = Intent(this, targetClass).apply {
            fillConnectionIntent(this, device)
        }
        // Tracking happens only after the device check passes, just before the activity starts.
        loggingClickEvent(connectionMode)
        startActivity(intent)
    }

    private fun updateSelectedBluetoothDevice(activityIntent: Intent) {
        // Logs the extra keys that are present when the device is missing, to show what the intent
        // carried.
        selectedBluetoothDevice = activityIntent.getBoosterBluetoothDeviceExtra()
        if (selectedBluetoothDevice == null) {
            BLog.w(TAG, "Missing bluetooth device extra, keys=${activityIntent.extras?.keySet()}")
        }
    }
}

/**
 * Intent extra key for the robot model, written by this activity and read by
 * BaseFakeProgressActivity in onCreate.
 */
const val EXTRA_ROBOT_MODEL = "extra_robot_model"

@Composable
internal fun BleConnectTypeScreen(
    onWifiClick: () -> Unit,
    onApClick: () -> Unit,
    dimmed: Boolean,
) {
    // Both cards take weight 1f, so they split the width left after the 47dp side padding and the
    // 32dp gap equally.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(R.dimen.d_47dp),
                top = dimensionResource(R.dimen.d_27dp),
                end = dimensionResource(R.dimen.d_47dp),
                bottom = dimensionResource(R.dimen.d_27dp),
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.d_32dp)),
        verticalAlignment = Alignment.Top,
    ) {
        // 连接类型 卡片左侧部分
        BleConnectTypeCard(
            title = stringResource(R.string.connect_type_wifi),
            tip = stringResource(R.string.connet_method_wifi_tip),
            iconRes = R.drawable.bg_type_wifi,
            icons = listOf(
                BleConnectTypeIcon(R.drawable.ic_android_smartphone),
                BleConnectTypeIcon(
                    R.drawable.ic_ble_connect_type_ing,
                    R.dimen.d_10dp,
                    R.dimen.d_2dp,
                    R.dimen.d_6dp
                ),
                BleConnectTypeIcon(R.drawable.ic_ble_connect_type_wifi),
                BleConnectTypeIcon(
                    R.drawable.ic_ble_connect_type_ing,
                    R.dimen.d_10dp,
                    R.dimen.d_2dp,
                    R.dimen.d_6dp
                ),
                BleConnectTypeIcon(R.drawable.ic_ble_connect_type_robot),
            ),
            onClick = onWifiClick,
            modifier = Modifier.weight(1f),
        )

        // 连接类型 卡片右侧 部分
        BleConnectTypeCard(
            title = stringResource(R.string.connet_method_ap),
            tip = stringResource(R.string.connet_method_ap_tip),
            iconRes = R.drawable.bg_type_ap,
            icons = listOf(
                BleConnectTypeIcon(R.drawable.ic_android_smartphone),
                BleConnectTypeIcon(
                    R.drawable.ic_ble_connect_type_ing,
                    R.dimen.d_10dp,
                    R.dimen.d_2dp,
                    R.dimen.d_20dp
                ),
                BleConnectTypeIcon(R.drawable.ic_ble_connect_type_robot),
            ),
            onClick = onApClick,
            modifier = Modifier
                .weight(1f)
                .alpha(if (dimmed) 0.5f else 1f),
        )
    }
}

/**
 * Stacks a full-bleed background image, a title, an icon strip and a tip inside one rounded
 * clickable card. The content is placed by fixed top paddings of 65dp, 123dp and 205dp inside an
 * 8dp inset.
 */
@Composable
private fun BleConnectTypeCard(
    title: String,
    tip: String,
    iconRes: Int,
    icons: List<BleConnectTypeIcon>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val cardShape = RoundedCornerShape(dimensionResource(R.dimen.d_16dp))
    // The interaction source is remembered, and with indication set to null the card shows no
    // ripple or pressed state on tap.
    val interactionSource = remember { MutableInteractionSource() }

    // The shadow modifier comes before background and clip, so the clip bounds only later
    // modifiers and content. The shadow, shifted by 5dp, can draw past the card edge.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .offsetRoundRectShadow(
                color = colorResource(R.color.settings_gradient_light_blue).copy(alpha = 0.45f),
                cornerRadius = dimensionResource(R.dimen.d_16dp),
                blurRadius = dimensionResource(R.dimen.d_2dp),
                offsetX = dimensionResource(R.dimen.d_5dp),
                offsetY = dimensionResource(R.dimen.d_5dp),
            )
            .background(colorResource(R.color.white), cardShape)
            .clip(cardShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillBounds stretches the drawable to the card's exact size, ignoring its aspect ratio.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.d_8dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(R.dimen.d_65dp)),
                color = colorResource(R.color.color_text_main_black),
                fontSize = dimensionResource(R.dimen.d_20dp).value.sp,
                fontWeight = FontWeight.SemiBold,
            )

            BleConnectTypePath(
                icons = icons,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dimensionResource(R.dimen.d_123dp)),
            )

            Text(
                text = tip,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(
                        start = dimensionResource(R.dimen.d_45dp),
                        top = dimensionResource(R.dimen.d_205dp),
                        end = dimensionResource(R.dimen.d_45dp),
                    ),
                color = colorResource(R.color.ic_unselected),
                fontSize = dimensionResource(R.dimen.d_14dp).value.sp,
                lineHeight = (dimensionResource(R.dimen.d_14dp).value * 1.2f).sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun BleConnectTypePath(icons: List<BleConnectTypeIcon>, modifier: Modifier = Modifier) {
    // The strip has a fixed 180dp by 48dp size, and the 24dp corner radius (half the height)
    // rounds its ends fully. Icons are centred as a group, so a long icon list can overflow the
    // fixed width.
    Row(
        modifier = modifier
            .width(dimensionResource(R.dimen.d_180dp))
            .height(dimensionResource(R.dimen.d_48dp))
            .clip(RoundedCornerShape(dimensionResource(R.dimen.d_24dp)))
            .background(colorResource(R.color.color_main_btn_black), RectangleShape),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An icon with horizontalMarginRes gets an equal spacer on both sides. A 10dp margin
        // therefore adds 20dp around that icon, while icons without it sit directly against their
        // neighbours.
        icons.forEach { icon ->
            val marginDp: Dp? = icon.horizontalMarginRes?.let { marginRes ->
                dimensionResource(marginRes)
            }
            marginDp?.let {
                Spacer(modifier = Modifier.width(it))
            }
            Image(
                painter = painterResource(icon.resId),
                contentDescription = null,
                modifier = Modifier.size(
                    dimensionResource(icon.widthRes),
                    dimensionResource(icon.heightRes),
                ),
                contentScale = ContentScale.Fit,
            )
            marginDp?.let {
                Spacer(modifier = Modifier.width(it))
            }
        }
    }
}

// Draws a blurred rounded-rect shadow behind the content, shifted by the given offsets.
private fun Modifier.offsetRoundRectShadow(
    color: Color,
    cornerRadius: Dp,
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
): Modifier = this.drawBehind {
    // Converts dimensions to pixels with the draw scope's density, so the shadow scales with
    // screen density like the card.
    val cornerRadiusPx = cornerRadius.toPx()
    val blurRadiusPx = blurRadius.toPx()
    val offsetXPx = offsetX.toPx()
    val offsetYPx = offsetY.toPx()
    // Uses a framework Paint because the blur comes from android.graphics.BlurMaskFilter, which is
    // set on a framework paint. A new paint and filter are created on every draw.
    drawIntoCanvas { canvas ->
        val paint = Paint().asFrameworkPaint().apply {
            isAntiAlias = true
            this.color = color.toArgb()
            maskFilter = BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL)
        }
        // Draws a rectangle the same size as the content, moved right and down by the offsets.
        // With NORMAL blur, the edge spreads by blurRadius both inward and outward.
        canvas.nativeCanvas.drawRoundRect(
            offsetXPx,
            offsetYPx,
            size.width + offsetXPx,
            size.height + offsetYPx,
            cornerRadiusPx,
            cornerRadiusPx,
            paint,
        )
    }
}
