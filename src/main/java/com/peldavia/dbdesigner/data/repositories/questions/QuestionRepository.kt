/*
 * Turns the question DTOs from the injected data source into domain QuestionEntity objects,
 * keeping the source's order.
 */
package com.peldavia.dbdesigner.data.repositories.questions

import com.peldavia.dbdesigner.data.repositories.questions.mappers.QuestionMapper
import com.peldavia.dbdesigner.domain.entities.QuestionEntity
import com.peldavia.dbdesigner.domain.repositories.QuestionsRepositoryI

/**
 * Implement [QuestionsRepositoryI] which returns [QuestionEntity]
 */
class QuestionRepository(
    private val localDataSource: QuestionDataSourceI,
    private val questionMapper: QuestionMapper
) : QuestionsRepositoryI {

    /**
     * Builds a new list on every call, with one mapper call per item; an empty source gives an
     * empty list.
     */
    override fun getQuestions(): List<QuestionEntity> =
        localDataSource.getQuestionsList().map {
            questionMapper.transform(it)
        }

}
