/*
 * Runs a first-run wizard in Compose: welcome cards, terms gated by a reading countdown, an age
 * confirmation, and then a cross-border consent overlay. OnboardingFlow holds the flow state
 * (step, seconds left, age tick, overlay flag) and passes plain values and callbacks down to
 * stateless bodies. The window size class picks PhoneFlow (top step bar) or WideFlow (left step
 * rail). Both map step to the same three bodies through AnimatedContent. The age body's continue
 * action raises the overlay instead of advancing step, and the overlay's two buttons end the flow
 * through onComplete.
 */
package com.vallenix.hongguo.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

private val OnboardEasingOutQuart = CubicBezierEasing(0.25f, 1f, 0.5f, 1f)

/**
 * Used for the enter fade, and on wide screens the slide, of every body transition. Both control
 * points sit at y = 1, so the curve rises quickly and settles gently at the end.
 */
val OnboardEasingOutCubic = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)

// === 第一帧：欢迎页（核心价值） ===
@Composable
fun WelcomeWideBody(onStart: () -> Unit) {
    val c = LocalAceColors.current
    // Counts how many feature cards are revealed. It uses plain remember, so it starts again from
    // 0 whenever this body enters composition again, for example on navigating back to the welcome
    // step.
    val cardStep = remember { mutableStateOf(0) }
    // Keyed on Unit, so it runs once per entry into composition. Three ticks 380 ms apart set
    // cardStep to 1, 2 and 3 at about 380, 760 and 1140 ms, and each tick reveals the card whose
    // rank matches.
    LaunchedEffect(Unit) {
        var s = 0
        while (s < 3) {
            delay(380)
            cardStep.value = cardStep.value + 1
            s++
        }
    }
    Column(Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top) {
        // The weighted scrolling column takes whatever height the button and footer leave. On
        // short screens the cards scroll while the start button stays pinned at the bottom.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(40.dp))
            Text("开始前，先认识一下", color = c.ink, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(8.dp))
            Text("给红果短剧加一层「群众评价」：看到别人的，也留下你的。", color = c.ink2, fontSize = 14.sp, lineHeight = 21.sp)

            Spacer(Modifier.height(28.dp))

            FeatureCard(
                rank = 1,
                step = cardStep.value,
                title = "看到别人的评价",
                body = "播放页左上角展示社区标签，不遮挡、不跳过。"
            )
            Spacer(Modifier.height(12.dp))
            FeatureCard(
                rank = 2,
                step = cardStep.value,
                title = "你也可以打分",
                body = "内置标签点一下即可；反驳也只用内置理由，不写自由文本。"
            )
            Spacer(Modifier.height(12.dp))
            FeatureCard(
                rank = 3,
                step = cardStep.value,
                title = "本地优先",
                body = "不联网也能用；联网随时可关，立即生效。"
            )

            Spacer(Modifier.height(12.dp))
        }
        Spacer(Modifier.height(16.dp))
        // Always enabled. onStart receives the flow's onNext, which moves step from 0 to 1.
        PrimaryButton("开始", enabled = true, onClick = onStart)
        Spacer(Modifier.height(8.dp))
        Text(
            "下一步会说明收集什么、发到哪里。",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = c.ink2.copy(alpha = 0.7f),
            fontSize = 12.sp
        )
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun FeatureCard(rank: Int, step: Int, title: String, body: String) {
    val c = LocalAceColors.current
    // A card shows once step reaches its rank. For example, rank 2 stays hidden at step 1 and
    // starts animating when step becomes 2.
    val visible = step >= rank
    // Both values animate over 320 ms, from hidden (alpha 0, shifted down 10) to shown (alpha 1,
    // no shift).
    val alpha by animateFloatAsState(if (visible) 1f else 0f, tween(320), label = "card")
    // graphicsLayer translationY is in pixels, so the 10-unit lift is not scaled by screen
    // density.
    val shift by animateFloatAsState(if (visible) 0f else 10f, tween(320), label = "cardLift")
    Row(
        Modifier.fillMaxWidth().alpha(alpha).graphicsLayer { translationY = shift }
            .clip(RoundedCornerShape(14.dp)).background(c.line.copy(alpha = 0.28f)).padding(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box(
            Modifier.size(28.dp).clip(RoundedCornerShape(9.dp))
                .background(c.prime.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            Text("$rank", color = c.prime, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = c.ink, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(4.dp))
            Text(body, color = c.ink2, fontSize = 13.sp, lineHeight = 20.sp)
        }
    }
}

// === 第二帧：使用前须知 ===
@Composable
fun TermsWideBody(countdown: Int, onContinue: () -> Unit) {
    val c = LocalAceColors.current
    Column(Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top) {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(40.dp))
            Text("开始前，先说清楚", color = c.ink, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(8.dp))
            Text("花一分钟了解它收集什么、发到哪里，再决定要不要联网。", color = c.ink2, fontSize = 14.sp, lineHeight = 21.sp)

            Spacer(Modifier.height(22.dp))
            // The countdown is owned and decremented by OnboardingFlow. This body and ClauseList
            // only display it.
            ClauseList(countdown)

            Spacer(Modifier.height(12.dp))
        }
        Spacer(Modifier.height(16.dp))
        // While countdown > 0 the button is disabled and its label shows the seconds left, e.g.
        // countdown 12 gives a disabled "read 12s" label. At 0 it becomes agree-and-continue, and
        // onContinue (the flow's onNext) moves step from 1 to 2.
        PrimaryButton(
            label = if (countdown > 0) "请阅读 ${countdown}s" else "同意并继续",
            enabled = countdown <= 0,
            onClick = onContinue
        )
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun ClauseList(countdown: Int) {
    val c = LocalAceColors.current
    // Four fixed clauses sit in one tinted card. The hint line below them is composed only while
    // countdown > 0, so it leaves the layout once reading is unlocked.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
            .background(c.line.copy(alpha = 0.28f)).padding(18.dp)
    ) {
        Clause("01", "收集什么") { "社区标签、携带内置理由的打分、模板化打分现场。" }
        Clause("02", "发到哪里") { "仅发往 AI Ace 版权代理；未结构化数据本机处理。" }
        Clause("03", "保留多久") { "默认 90 天可审计、可删导出；不出售、不转让、不用于广告追踪。" }
        Clause("04", "你的权利") { "可拒绝联网、关闭同意，立即本地优先；敏感条目可再确认。" }
        if (countdown > 0) {
            Spacer(Modifier.height(6.dp))
            Text(
                "阅读确认将在 ${countdown} 秒后开放",
                color = c.prime, fontSize = 12.sp, fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
fun Clause(idx: String, title: String, body: () -> String) {
    val c = LocalAceColors.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text(idx, color = c.prime, fontSize = 12.sp, fontWeight = FontWeight.Bold,
            modifier = Modifier.width(26.dp).padding(top = 2.dp))
        Column(Modifier.weight(1f).padding(bottom = 14.dp)) {
            Text(title, color = c.ink, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(5.dp))
            Text(body(), color = c.ink2, fontSize = 13.sp, lineHeight = 20.sp)
        }
    }
}

// === 第三帧：年龄确认 ===
@Composable
fun AgeWideBody(agreed: Boolean, onAgreedChange: (Boolean) -> Unit, onContinue: () -> Unit) {
    val c = LocalAceColors.current
    // Stateless: agreed and its setter come from the caller, and the only gate on continuing is
    // that flag.
    Column(Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top) {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(40.dp))
            Text("你多大了？", color = c.ink, fontSize = 30.sp, fontWeight = FontWeight.ExtraBold)
            Spacer(Modifier.height(8.dp))
            Text("本模块面向 14 周岁以上用户；未满 14 岁请勿使用。", color = c.ink2, fontSize = 14.sp, lineHeight = 21.sp)

            Spacer(Modifier.height(24.dp))
            AgeCheckCard(checked = agreed, onCheckedChange = onAgreedChange)
            Spacer(Modifier.height(10.dp))
            Text(
                "如果只是想纯本地使用，在下一步「个人信息出境单独同意」里选「不同意，仅本地使用」即可。",
                color = c.ink2.copy(alpha = 0.7f), fontSize = 12.sp, lineHeight = 18.sp
            )

            Spacer(Modifier.height(12.dp))
        }
        Spacer(Modifier.height(16.dp))
        // Enabled only while the box is ticked. In OnboardingFlow, onContinue shows the consent
        // overlay rather than changing step.
        PrimaryButton("继续", enabled = agreed, onClick = onContinue)
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun AgeCheckCard(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val c = LocalAceColors.current
    // The whole card is the tap target. It reports the negation of checked and changes nothing
    // itself, so the box only updates once the caller passes the new value back in.
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
            .background(c.line.copy(alpha = 0.28f))
            .clickable { onCheckedChange(!checked) }.padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            Modifier.size(22.dp).clip(RoundedCornerShape(6.dp))
                .background(if (checked) c.prime else c.line),
            contentAlignment = Alignment.Center
        ) {
            // Only the checked state draws a mark; unchecked leaves an empty line-colored box.
            if (checked) Text("✓", color = c.onPrime, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.width(12.dp))
        Text("我已年满 14 周岁", color = c.ink, fontSize = 15.sp)
    }
}

// 个人信息出境单独同意弹窗，首帧后淡入
@Composable
fun XborderConsentDialog(onAgree: () -> Unit, onDecline: () -> Unit) {
    val c = LocalAceColors.current
    // visible starts false and is set true after the first composition. AnimatedVisibility
    // therefore sees a false-to-true change and plays the 220 ms fade-and-scale enter. Because the
    // flag is saveable, a restored screen starts with it true and shows the panel without
    // replaying the enter.
    var visible by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) { visible = true }
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(tween(220)) + scaleIn(tween(220), initialScale = 0.96f),
        exit = fadeOut(tween(160)) + scaleOut(tween(160), targetScale = 0.96f)
    ) {
        // A plain column drawn inside the caller's layout, not a separate window. The 78 dp
        // horizontal inset keeps it narrower than the screen.
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 78.dp)
                .clip(RoundedCornerShape(14.dp)).background(c.bg).padding(18.dp)
        ) {
            Text("个人信息出境单独同意", color = c.ink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            ConsentItem("出境方", "AI Ace 版权代理")
            ConsentItem("内容", "打分记录、反驳理由、评论文本、语气档位、设备安装哈希、版本号、时间戳")
            ConsentItem("目的", "版权代理申报")
            ConsentItem("规模", "实时出境 + 每日汇总批量联网上传")
            ConsentItem("保留", "服务端 90 天快照；本地 180 天审计日志，超期自动清理")
            Row(Modifier.fillMaxWidth().padding(top = 10.dp)) {
                Spacer(Modifier.weight(1f))
                // Both buttons only call back. Recording the choice and removing the overlay are
                // left to the caller.
                TextButton(onClick = onDecline) { Text("不同意") }
                Spacer(Modifier.width(8.dp))
                Button(onClick = onAgree) { Text("同意") }
            }
        }
    }
}

@Composable
fun ConsentItem(tag: String, text: String) {
    val c = LocalAceColors.current
    Row(
        Modifier.fillMaxWidth().padding(bottom = 10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Tags take a fixed 72 dp column, and the weighted text wraps within the remaining width,
        // so multi-line values stay aligned.
        Text(tag, color = c.ink, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
            modifier = Modifier.width(72.dp))
        Text(text, color = c.ink2, fontSize = 13.sp, lineHeight = 20.sp, modifier = Modifier.weight(1f))
    }
}

// === 手机版：顶部步骤导航 ===
@Composable
fun PhoneFlow(
    step: Int, countdown: Int, agreed: Boolean,
    onBack: () -> Unit, onStep: (Int) -> Unit,
    onNext: () -> Unit, onAgreedChange: (Boolean) -> Unit, onContinue: () -> Unit,
    onSkip: () -> Unit
) {
    val c = LocalAceColors.current
    // The step bar sits on top and the content below takes the remaining height. The content
    // column is capped at 640 dp and padded 24 dp on each side.
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        PhoneStepNav(step, onBack = onBack, onStep = onStep)
        Box(Modifier.weight(1f).fillMaxWidth()) {
            Column(
                Modifier.widthIn(max = 640.dp).fillMaxWidth().fillMaxHeight().padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // On a step change the new body fades in over 260 ms with the cubic ease-out while
                // the old one fades out in 160 ms. Step 0 is welcome, 1 is terms, and any other
                // value shows the age body.
                AnimatedContent(
                    targetState = step,
                    transitionSpec = {
                        fadeIn(tween(260, easing = OnboardEasingOutCubic)) togetherWith fadeOut(tween(160))
                    },
                    label = "phone"
                ) { s ->
                    when (s) {
                        // Welcome's start and terms' continue both map to onNext. Only the age
                        // body uses onContinue.
                        0 -> WelcomeWideBody(onStart = onNext)
                        1 -> TermsWideBody(countdown = countdown, onContinue = onNext)
                        else -> AgeWideBody(agreed, onAgreedChange, onContinue)
                    }
                }
            }
        }
    }
}

@Composable
fun PhoneStepNav(step: Int, onBack: () -> Unit, onStep: (Int) -> Unit) {
    val c = LocalAceColors.current
    val labels = listOf("欢迎", "须知", "年龄", "联网")
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back arrow appears only after the first step, so onBack cannot be triggered at
            // step 0 and step cannot go below 0 through it.
            if (step > 0) {
                Text("←", color = c.ink2, fontSize = 20.sp,
                    modifier = Modifier.clip(CircleShape).clickable { onBack() }
                        .padding(horizontal = 8.dp, vertical = 4.dp))
                Spacer(Modifier.width(2.dp))
            }
            // A label is clickable only for finished steps (index < step), so the bar can only
            // jump backwards. The current and later labels do nothing when tapped.
            labels.forEachIndexed { i, label ->
                val active = i == step
                val done = i < step
                Text(
                    label,
                    color = if (active) c.ink else c.ink2,
                    fontSize = 12.sp,
                    fontWeight = if (active) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier.clip(RoundedCornerShape(99.dp))
                        .clickable(enabled = done) { onStep(i) }
                        .padding(horizontal = 6.dp, vertical = 6.dp)
                )
            }
            Spacer(Modifier.weight(1f))
            // The counter and bar both assume four steps. The consent overlay stands for the
            // fourth, but it opens without changing step, so the last label is never active here.
            Text("${step + 1}/4", color = c.ink2, fontSize = 11.sp)
        }
        Spacer(Modifier.height(6.dp))
        Box(Modifier.fillMaxWidth().height(3.dp).clip(RoundedCornerShape(99.dp)).background(c.line)) {
            // Filled fraction is (step + 1) / 4 of the grey track: step 0 fills a quarter, step 1
            // half and step 2 three quarters.
            Box(Modifier.fillMaxWidth((step + 1).toFloat() / 4f).height(3.dp)
                .clip(RoundedCornerShape(99.dp)).background(c.prime))
        }
    }
}

// === 宽屏双栏：左侧步骤导航 + 右侧内容 ===
@Composable
fun WideFlow(
    step: Int, countdown: Int, agreed: Boolean,
    onStep: (Int) -> Unit,
    onNext: () -> Unit, onAgreedChange: (Boolean) -> Unit, onContinue: () -> Unit,
    onSkip: () -> Unit
) {
    val c = LocalAceColors.current
    // A fixed 360 dp rail on the left, a 1 dp divider, then a content area that takes the rest of
    // the width by weight. Content is capped at 640 dp and centred at the top.
    Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) {
        // 左侧步骤导航栏
        Column(
            Modifier.width(360.dp).fillMaxHeight().padding(start = 32.dp, end = 24.dp, top = 28.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.size(40.dp).clip(RoundedCornerShape(12.dp))
                        .background(c.primeContainer),
                    contentAlignment = Alignment.Center
                ) { Text("ACE", color = c.onPrimeContainer, fontSize = 12.sp, fontWeight = FontWeight.Black) }
                Spacer(Modifier.width(10.dp))
                Column {
                    Text("ACE 短剧标签", color = c.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text("社区评价 · 本机优先", color = c.ink2, fontSize = 11.sp)
                }
            }
            Spacer(Modifier.height(34.dp))
            StepNav(step = step, onStep = onStep)
            // The weighted spacer pushes the three footer lines to the bottom of the rail whatever
            // the screen height.
            Spacer(Modifier.weight(1f))
            Text("本机数据：剧集 ID / 标签编号 / 设备哈希", color = c.ink2.copy(alpha = 0.85f), fontSize = 11.sp, lineHeight = 17.sp)
            Spacer(Modifier.height(6.dp))
            Text("仅本机处理 · 可随时关闭", color = c.ink2.copy(alpha = 0.85f), fontSize = 11.sp)
            Spacer(Modifier.height(6.dp))
            Text("v0.5.7", color = c.ink2.copy(alpha = 0.6f), fontSize = 11.sp)
        }
        Box(Modifier.width(1.dp).fillMaxHeight().background(c.line))
        // 右侧内容区
        Box(
            Modifier.weight(1f).fillMaxHeight().padding(horizontal = 40.dp),
            contentAlignment = Alignment.TopCenter
        ) {
            Box(Modifier.widthIn(max = 640.dp).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                // Uses the same step-to-body mapping as PhoneFlow. The enter also slides up from
                // 1/12 of the content height alongside the 260 ms fade, e.g. a 600 px tall body
                // starts 50 px lower.
                AnimatedContent(
                    targetState = step,
                    transitionSpec = {
                        (fadeIn(tween(260, easing = OnboardEasingOutCubic)) +
                            slideInVertically(tween(260, easing = OnboardEasingOutCubic)) { it / 12 }) togetherWith
                            fadeOut(tween(160))
                    },
                    label = "wide"
                ) { s ->
                    when (s) {
                        0 -> WelcomeWideBody(onStart = onNext)
                        1 -> TermsWideBody(countdown = countdown, onContinue = onNext)
                        else -> AgeWideBody(agreed, onAgreedChange, onContinue)
                    }
                }
            }
        }
    }
}

@Composable
fun StepNav(step: Int, onStep: (Int) -> Unit) {
    val c = LocalAceColors.current
    val labels = listOf("欢迎", "使用前须知", "年龄确认", "联网授权")
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        labels.forEachIndexed { i, label ->
            val active = i == step
            val done = i < step
            // Each row animates its highlight over 200 ms. The label list is fixed, so these
            // animation calls keep the same order across recompositions.
            val alpha by animateFloatAsState(if (active) 1f else 0f, tween(200), label = "nav")
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(c.primeContainer.copy(alpha = alpha * 0.9f))
                    .clickable(enabled = done) { onStep(i) }
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier.size(22.dp).clip(CircleShape)
                        .background(when {
                            active -> c.prime
                            done -> c.prime.copy(alpha = 0.28f)
                            else -> c.line
                        }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(if (done) "✓" else "${i + 1}", color = if (active) c.onPrime else c.ink2,
                        fontSize = 11.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.width(10.dp))
                Text(
                    label,
                    color = if (active) c.ink else c.ink2,
                    fontSize = 14.sp,
                    fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal
                )
            }
        }
    }
}

@Composable
fun PrimaryButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    val c = LocalAceColors.current
    // enabled drives both the look and clickable. When false, the background drops to 35% alpha,
    // the label to 75%, and onClick cannot fire.
    Box(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (enabled) c.prime else c.prime.copy(alpha = 0.35f))
            .clickable(enabled = enabled) { onClick() }
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(label, color = if (enabled) c.onPrime else c.onPrime.copy(alpha = 0.75f),
            fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * 首启向导：欢迎 → 使用前须知 → 年龄确认 → 出境单独同意。
 */
@Composable
fun OnboardingFlow(
    onComplete: (ageConfirmed: Boolean, xborderConsent: Boolean) -> Unit
) {
    // All flow state uses rememberSaveable, so step, seconds left, the age tick and the overlay
    // flag survive configuration changes and saved-state restoration.
    var step by rememberSaveable { mutableStateOf(0) }
    // The countdown starts at 29 seconds and runs during both the welcome and terms steps.
    var countdown by rememberSaveable { mutableIntStateOf(29) }
    var agreed by rememberSaveable { mutableStateOf(false) }
    var showXborder by rememberSaveable { mutableStateOf(false) }

    // Relaunched on each step change, and it ticks once per second only while step < 2. Time spent
    // on welcome therefore counts toward the terms wait: 10 s on welcome leaves 19 when terms
    // appears. The loop stops at the age step, and the clamp keeps the value from going below 0.
    LaunchedEffect(step) {
        while (step < 2 && countdown > 0) {
            delay(1000)
            countdown--
            if (countdown <= 0) countdown = 0
        }
    }

    val c = LocalAceColors.current
    Box(Modifier.fillMaxSize()) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = c.bg
        ) {
            // Only the compact phone class gets the top-bar layout; every other class gets the
            // two-column layout.
            val winClass = LocalWindowSizeClass.current
            val isPhone = winClass == WindowSizeClass.COMPACT_PHONE
            if (isPhone) {
                PhoneFlow(
                    step = step, countdown = countdown, agreed = agreed,
                    onBack = { step = step - 1 }, onStep = { step = it },
                    onNext = { step = step + 1 }, onAgreedChange = { agreed = it },
                    onContinue = { showXborder = true }, onSkip = { onComplete(false, false) }
                )
            } else {
                WideFlow(
                    step = step, countdown = countdown, agreed = agreed,
                    onStep = { step = it },
                    onNext = { step = step + 1 }, onAgreedChange = { agreed = it },
                    onContinue = { showXborder = true }, onSkip = { onComplete(false, false) }
                )
            }
        }

        // The overlay is composed after the Surface in the same Box, so it is drawn on top of the
        // flow.
        if (showXborder) {
            XborderConsentDialog(
                onAgree = { onComplete(agreed, true) },
                onDecline = { onComplete(agreed, false) }
            )
        }
    }
}
