/*
 * The closed set of dialogs that AceDialogHost switches over. Plain objects carry no data, while
 * MySubmissions and Participated carry the lists they display. A new case must be added to that
 * when.
 */
package com.vallenix.hongguo.ui

/**
 * 当前打开的对话框；null 表示没有。调用处写作 AceDialog.X，
 * 与同目录下 AceDialog$X.java 各类一一对应（那些 Java 文件不进构建）。
 */
sealed interface AceDialog {
    data object ClearConfirm : AceDialog
    data object DisputedTags : AceDialog
    data object Help : AceDialog
    data object Privacy : AceDialog
    data object RecommendTags : AceDialog
    data object Report : AceDialog
    data class MySubmissions(val items: List<SubmissionRecord>) : AceDialog
    data class Participated(val seriesIds: List<String>) : AceDialog
}
