package galbedex.lib.net.impl

import kotlin.jvm.internal.Intrinsics

object ErrorFormatter {
    // Fails if [t] is null, reporting it under the name given in [apiTag]
    @JvmStatic
    fun buildMessage(t: Throwable?, apiTag: String?, message: String?): StringBuilder {
        Intrinsics.checkNotNullParameter(t, apiTag)
        val sb = StringBuilder()
        // A null message is appended as the text "null".
        sb.append(message)
        return sb
    }
}
