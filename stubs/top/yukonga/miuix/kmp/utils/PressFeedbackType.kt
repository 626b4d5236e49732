// Stand-in for the miuix Compose library: the press feedback kinds a card can take.
package top.yukonga.miuix.kmp.utils

enum class PressFeedbackType { None, Sink, Tilt }
