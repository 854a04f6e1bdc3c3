/*
 * Supplies the built-in questions as a list of QuestionDTO.
 */
package com.peldavia.dbdesigner.data.repositories.questions

interface QuestionDataSourceI {
    fun getQuestionsList(): List<QuestionDTO>
}
