/*
 * Declares a callable use case that returns a list of questions.
 */
package com.peldavia.dbdesigner.domain.interactor_interfaces

import com.peldavia.dbdesigner.domain.entities.QuestionEntity

interface GetQuestionsUseCaseI {

    operator fun invoke(): List<QuestionEntity>
}
