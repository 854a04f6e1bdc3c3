/*
 * Declares the data source that supplies the list of questions.
 */
package com.peldavia.dbdesigner.domain.repositories

import com.peldavia.dbdesigner.domain.entities.QuestionEntity

interface QuestionsRepositoryI {

    fun getQuestions(): List<QuestionEntity>
}
