/*
 * Drives MainActivity through Compose semantics. It finds the ViewRootForTest in the view tree,
 * walks its semantics nodes to read texts and find clickable nodes or text fields, and invokes
 * their semantic actions directly. Every action ends with idle(), which advances the main looper
 * and forces a measure and layout pass so lazily composed items enter the tree. snapshot draws the
 * decor view into a bitmap and writes it as a PNG.
 */
package com.vallenix.hongguo.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.animation.ValueAnimator
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Reads and drives the started app through Compose semantics (no ui-test library). */
class Screen(val activity: MainActivity) {
    companion object {
        /** Starts with system animations off (as a user can set them): the snow and the author page's
         *  endless animations then stand still, so the looper gets idle. */
        fun start(): Screen {
            // Both the animator scale and the global setting are set to 0, so whichever one an
            // animation consults reads zero.
            ValueAnimator.setDurationScale(0f)
            Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            // 500 ms of looper time lets the first composition run before the test reads anything.
            return Screen(Robolectric.buildActivity(MainActivity::class.java).setup().get()).also { it.idle(500) }
        }
    }

    /** Runs the main looper for [ms], then the layout pass that composes lazy items (a real frame does both). */
    fun idle(ms: Long = 400) {
        // idleFor advances the paused looper's clock, so delayed messages due within ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        (root() as View?)?.requestLayout()
        val v = activity.window.decorView
        // EXACTLY specs with the decor's current size re-run layout at the same size.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(v.height, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, v.width, v.height)
        // Runs the work that the layout pass posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first ViewRootForTest. It returns null before content is set, and
     * nodes() would then fail on its !!.
     */
    private fun root(view: View = activity.window.decorView): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) root(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * The merged tree suits clicking, because a clickable row holds its children's texts there.
     * The unmerged tree suits texts(), where every Text keeps its own entry, so a label shown
     * twice is counted twice.
     */
    private fun nodes(merged: Boolean): List<SemanticsNode> {
        val owner = root()!!.semanticsOwner
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(if (merged) owner.rootSemanticsNode else owner.unmergedRootSemanticsNode)
        return out
    }

    fun texts(): List<String> =
        nodes(false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the clickable node that shows [text] (or is described by it), then lets the app settle. */
    fun click(text: String) {
        // first() throws if no clickable node matches. The text must equal one entry exactly, and
        // a description must equal one list element.
        val node = nodes(true).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text))
        }
        // check fails if the click action reports that it did nothing.
        check(node.config[SemanticsActions.OnClick].action!!.invoke())
        idle()
    }

    /** Lets the app (and its background requests) run until [text] shows, for up to about 5 s. */
    fun waitFor(text: String) {
        // Each round sleeps 50 ms so background threads run in real time, then advances the looper
        // 100 ms. 50 rounds give about 2.5 s of real time and 5 s of looper time.
        repeat(50) { if (text in texts()) return; Thread.sleep(50); idle(100) }
        throw AssertionError("no \"$text\" in ${texts()}")
    }

    /** Types [value] into the text field described by [description]. */
    fun type(description: String, value: String) {
        // Only the content description identifies the field, not any text it currently shows.
        val node = nodes(true).first { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null &&
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)
        }
        // SetText replaces the whole content, so the field holds exactly value afterwards.
        check(node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value)))
        idle()
    }

    fun snapshot(file: File): Bitmap {
        val view = activity.window.decorView
        // The bitmap has the decor's size. A zero width or height makes createBitmap throw, so
        // this needs a laid-out activity.
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bmp
    }
}
