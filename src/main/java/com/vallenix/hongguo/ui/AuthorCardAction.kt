/*
 * Runs one author-card or announcement action, chosen by classId each time invoke is called. Cases
 * 0 to 3 only cause side effects: copying an address with a toast, opening the group or homepage
 * link, or showing a cooperation hint. Unknown ids open the group link, the same as case 1. Case 4
 * instead builds the announcement's starting visibility from the snooze date in the "ace"
 * preferences.
 */
package com.vallenix.hongguo.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.mutableStateOf

import java.util.Calendar

/**
 * One click or initial-value action per classId. Every case except 4 returns Unit.
 */
class AuthorCardAction(val context: Context, val classId: Byte) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (classId.toInt()) {
            0 -> {
                // The cast assumes the clipboard service is present, and the toast confirms the
                // copy.
                val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)
                (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText("email", "author@mail.example"))
                Toast.makeText(context, "已复制邮箱", Toast.LENGTH_SHORT).show()
                Unit
            }
            1 -> {
                AppPrefs.openQqGroup(context)
                Unit
            }
            2 -> {
                // startActivity throws when nothing can handle the link. The failure is shown as a
                // toast instead of leaving the handler.
                val result = runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://homepage.example")))
                }
                if (result.exceptionOrNull() != null) {
                    Toast.makeText(context, "打不开浏览器", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            3 -> {
                Toast.makeText(context, "合作请发邮件，标题写「合作」就行。", Toast.LENGTH_SHORT).show()
                Unit
            }
            4 -> {
                // True unless the announcement was snoozed for today.
                val sharedPreferences = context.getSharedPreferences("ace", Context.MODE_PRIVATE)
                // An unset snooze date never equals today's formatted date, so in that case the
                // announcement shows.
                val string = sharedPreferences.getString("announce_snooze_date", "")
                val calendar = Calendar.getInstance()
                // Calendar.MONTH counts from 0, hence the +1. The zero-padded year-month-day form
                // must match exactly how the snooze date is written.
                val today = String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                // This returns a new state object, not Unit.
                mutableStateOf(string != today)
            }
            else -> {
                // Behaves like case 1, so any unknown id still opens the group link.
                AppPrefs.openQqGroup(context)
                Unit
            }
        }
    }
}
