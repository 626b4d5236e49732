/*
 * A one-argument lambda whose three captured values change meaning with classId. Branch 0 handles
 * terminal key events, reading the captures as input text state, output lines and intro lines. Any
 * other classId is a drag-and-drop traversal callback, where the captures are a result holder, the
 * source node and an offset.
 */
package com.vallenix.hongguo.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draganddrop.AndroidDragAndDropManager
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.Key_androidKt
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.HitTestResultKt
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.unit.toSize
import kotlin.jvm.internal.Ref

class AuthorToyTerminalLambda1(
  val input: Any?,
  val out: Any?,
  val intro: Any?,
   val classId: Byte)
    : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any = when (classId) {
        0.toByte() -> {
            val nativeEvent = (value as KeyEvent).nativeKeyEvent
            // 类型 2 为按下事件
            if (Key_androidKt.getType_ZmokQxo(nativeEvent) == 2 && (Key.equals_impl0(Key_androidKt.Key(nativeEvent.keyCode), Key.Enter) || Key.equals_impl0(Key_androidKt.Key(nativeEvent.keyCode), Key.NumPadEnter))) {
                // Returning true consumes Enter and numpad Enter; any other key or event type
                // returns false.
                `AuthorToyTerminal$submit`(input as MutableState<String>, out as SnapshotStateList<TerminalLine>, intro as List<TerminalLine>)
                true
            } else {
                false
            }
        }
        else -> {
            val node: TraversableNode = value as TraversableNode
            val target: DragAndDropNode = node as DragAndDropNode
            val owner = HitTestResultKt.requireOwner(out as DragAndDropNode) as AndroidComposeView
            // A node at (10, 20) sized 100 by 50 spans x 10 to 110 and y 20 to 70, so offset (50,
            // 30) matches if the manager lists the node as interested. Cancelling keeps the first
            // match in the holder.
            if ((owner.dragAndDropManager as AndroidDragAndDropManager).interestedTargets.contains(target) && target.requireLayoutCoordinates().run { Rect(positionInRoot(), size.toSize()) }.contains(intro as Offset)) {
                (input as Ref.ObjectRef<TraversableNode>).element = node
                TraverseDescendantsAction.CancelTraversal
            } else {
                TraverseDescendantsAction.ContinueTraversal
            }
        }
    }
}
