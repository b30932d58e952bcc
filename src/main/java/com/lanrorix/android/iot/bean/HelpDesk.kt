/*
 * Gson maps one help entry onto this class: a number, a question and its answer, each null when
 * absent.
 */
package com.lanrorix.android.iot.bean

import com.google.gson.annotations.SerializedName

data class HelpDesk(
    @SerializedName("number")
    val number: String?,

    @SerializedName("question")
    val question: String?,

    @SerializedName("answer")
    val answer: String?,
)
