/*
 * Reusable pieces for the app's screens that draw only what their parameters carry and send each
 * user action back through callbacks. The toast body reports at most one acknowledgement to its
 * host per toast id and revision. The consent dialog covers the screen with a scrim and offers two
 * choices. Person rows either open a link or copy, depending on whether both url and platform are
 * set. Tag chips show a tag as on while it is absent from the excluded set.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallenix.hongguo.ui.AppPrefs.AceCard
import top.yukonga.miuix.kmp.utils.PressFeedbackType

/**
 * The receiver ties this body to an AnimatedVisibility content block. closing is read when a
 * pointer event arrives rather than at composition, so a value set after the toast appeared still
 * takes effect.
 */
@Composable
internal fun AnimatedVisibilityScope.ToastItemBody(
    toast: AceToast,
    host: AceToastHost,
    closing: MutableState<Boolean>,
) {
    Box(Modifier.padding(bottom = MSG_GAP)) {
        Box(Modifier) {
            // Three shadows with rising elevation and falling alpha (0x1F, 0x14, 0x0D) stack into
            // one soft shadow. They come before clip and use clip = false, so they draw outside
            // the rounded shape while the white fill is cut to it.
            Row(
                Modifier
                    // 三层叠加阴影
                    .shadow(3.dp, MSG_SHAPE, clip = false, ambientColor = Color(0x1F000000), spotColor = Color(0x1F000000))
                    .shadow(6.dp, MSG_SHAPE, clip = false, ambientColor = Color(0x14000000), spotColor = Color(0x14000000))
                    .shadow(10.dp, MSG_SHAPE, clip = false, ambientColor = Color(0x0D000000), spotColor = Color(0x0D000000))
                    .clip(MSG_SHAPE)
                    .background(Color.White)
                    .widthIn(max = MSG_MAX_W)
                    .pointerInput(toast.id, toast.rev, true) {
                        // The block waits for a single event and then returns, so each toast id
                        // and revision yields at most one ack. A change to either key restarts the
                        // detector. The Final pass lets other handlers see the event first, and
                        // nothing is consumed here.
                        awaitPointerEventScope {
                            awaitPointerEvent(PointerEventPass.Final)
                            // A toast already marked as closing ignores the touch.
                            if (!closing.value) {
                                host.ack()
                            }
                        }
                    }
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MessageIcon(toast.type)
                Spacer(Modifier.width(MSG_GAP_ICON))
                // The text is at most three lines, cut with an ellipsis; together with the
                // MSG_MAX_W cap this bounds the size of the bubble.
                Text(
                    text = toast.content,
                    color = MSG_TEXT_COLOR,
                    fontSize = 14.sp,
                    lineHeight = 22.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                )
            }
        }
    }
}

@Composable
internal fun AnimatedVisibilityScope.CrossBorderConsentDialog(
    colors: AceColors,
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
) {
    // 半透明遮罩
    Box(
        Modifier.fillMaxSize().background(colors.bg.copy(alpha = 0.8f)).clickable(enabled = false) {},
        contentAlignment = Alignment.Center,
    ) {
        // The card width is the screen width minus 24 dp on each side, capped at 520 dp: a 400 dp
        // screen gives 352 dp and a 1000 dp screen gives 520 dp. Height is capped at 560 dp.
        Column(
            Modifier.padding(horizontal = 24.dp).widthIn(max = 520.dp).fillMaxWidth().heightIn(max = 560.dp).clip(
                RoundedCornerShape(18.dp)).background(colors.bg)
        ) {
            // weight(1f, false) lets the text area shrink to fit its content but never take more
            // than the space left over. At the 560 dp cap the text scrolls and the buttons below
            // stay visible.
            Column(Modifier.weight(1f, false).verticalScroll(rememberScrollState()).padding(
                start = 22.dp, top = 22.dp, end = 22.dp, bottom = 10.dp)) {
                Text(text = "个人信息出境单独同意", fontSize = 20.sp, color = colors.ink, fontWeight
                = FontWeight.ExtraBold)
                Spacer(Modifier.height(8.dp))
                Text(text = "为提供「共享评价」功能，需要将下列个人信息传输至境外服务器。请单独阅读并决定是否同意。",
                        fontSize = 13.sp, color = colors.ink2, lineHeight = 20.sp)
                Spacer(Modifier.height(14.dp))
                // Each row pairs a label with one disclosure: purpose, data items, recipient,
                // retention period, and the user's rights including withdrawal.
                ConsentItem(tag = "出境目的", text = "展示其他用户的评价、防止刷量。")
                ConsentItem(tag = "数据项", text = "剧集 ID、标签编号、本机随机生成的设备哈希。")
                ConsentItem(tag = "接收方", text = "本模块的共享评价服务器（位于美国）。")
                ConsentItem(tag = "保存期限", text = "服务端最长 180 天，到期滚动删除。")
                ConsentItem(
                    tag = "你的权利",
                    text = "可以拒绝本同意。拒绝后模块以纯本地模式运行，不发出任何网络请求，本地功能照常可用。该同意可随时在「设置 → 其他 → 允许联网」撤回，撤回立即生效。",
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "本同意仅针对个人信息出境，与《使用前须知》相互独立；未同意不影响本地使用。",
                    fontSize = 12.sp,
                    color = colors.ink2.copy(alpha = 0.75f),
                    lineHeight = 18.sp
                )
            }
            // This column sits outside the scrolling one, so both choices can be reached without
            // scrolling.
            Column(Modifier.padding(start = 22.dp, top = 4.dp, end = 22.dp, bottom
            = 16.dp)) {
                PrimaryButton(label = "同意出境并联网", enabled = true, onClick = { onAgree() })
                Spacer(Modifier.height(8.dp))
                // Refusal is a plain text target. clip comes before clickable so the press
                // indication follows the 12 dp rounded corners.
                Text(
                    text = "不同意，仅本地使用",
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable { onDisagree() }
                        .padding(vertical = 11.dp),
                    color = colors.ink2,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Both url and platform must be non-null for a tap to open a link; otherwise a tap copies. A long
 * press copies in either case.
 */
@Composable
internal fun LazyItemScope.AboutPersonItem(
    person: AboutText.Person,
    onOpenLink: (String?, String?) -> Unit,
    onCopy: (AboutText.Person) -> Unit,
) {
    val hasLink = person.url != null && person.platform != null
    AceCard(
        onClick = if (hasLink) {
            { onOpenLink(person.platform, person.url) }
        } else {
            { onCopy(person) }
        },
        onLongClick = if (hasLink) {
            { onCopy(person) }
        } else {
            { onCopy(person) }
        },
        pressFeedbackType = PressFeedbackType.Tilt,
        showIndication = true,
    ) {
        ThanksPersonRow(person)
    }
}

@Composable
internal fun ThanksPersonRow(person: AboutText.Person) {
    // Colours come from LocalAceColors rather than from a parameter.
    val C = LocalAceColors.current
    val canVisit = person.url != null && person.platform != null
    val rowModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp)
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 38 dp circular avatar shows the badge text on the primary container colour.
        Box(
            modifier = Modifier.size(38.dp)
                .clip(CircleShape)
                .background(C.primeContainer),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = person.badge,
                fontSize = 14.sp,
                color = C.onPrimeContainer,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Spacer(Modifier.size(12.dp))
        // weight(1f) gives the name and role all the width left between the avatar and the
        // platform label.
        Column(Modifier.weight(1f)) {
            Text(
                text = person.name,
                fontSize = 15.sp,
                color = C.ink,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.size(2.dp))
            Text(text = person.role, fontSize = 12.sp, color = C.ink3)
        }
        // This is the same test as hasLink in AboutPersonItem, so the !! on platform cannot throw
        // here.
        if (canVisit) {
            Text(
                text = person.platform!!,
                fontSize = 12.sp,
                color = C.prime,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

@Composable
internal fun LazyItemScope.MyDataItem(
    state: AceUiState,
    onExport: () -> Unit,
    onImport: () -> Unit,
) {
    // A card titled "My data" that passes the state and both callbacks straight to MyDataRows.
    AceCard(title = "我的数据") {
        MyDataRows(state, onExport, onImport)
    }
}

/**
 * Emits one chip per entry in tags, and a chip is on when its tag is not in excluded. For tags [a,
 * b] and excluded {b}, a is on and b is off. Tapping either chip passes its tag to onToggle, and
 * the caller updates excluded. Repeated tags give repeated chips.
 */
@Composable
internal fun FlowRowScope.TagPills(
    tags: List<String>,
    excluded: Set<String>,
    onToggle: (String) -> Unit,
) {
    for (s in tags) {
        PillChip(
            label = s,
            on = s !in excluded,
            onClick = { onToggle(s) },
        )
    }
}
