package com.peldavia.dbdesigner.data.repositories.questions

import androidx.annotation.StringRes

/**
 * A built-in question: title and text are string resources, videoUrl a YouTube video id.
 */
class QuestionDTO(
    @StringRes val title: Int,
    @StringRes val text: Int,
    val videoUrl: String
)
