package com.peldavia.dbdesigner.domain.entities

/**
 * A question as shown: title and text already resolved to the current language.
 */
class QuestionEntity {
    var title = ""
    var text = ""
    var videoUrl = ""
}
