/*
 * Implements the questions use case by delegating straight to the injected questions repository,
 * so invoking it returns whatever getQuestions yields, unchanged.
 */
package com.peldavia.dbdesigner.domain.interactors.questions

import com.peldavia.dbdesigner.domain.entities.QuestionEntity
import com.peldavia.dbdesigner.domain.interactor_interfaces.GetQuestionsUseCaseI
import com.peldavia.dbdesigner.domain.repositories.QuestionsRepositoryI

class GetQuestionsUseCase(
        private val userRepository: QuestionsRepositoryI):
    GetQuestionsUseCaseI {

    override operator fun invoke(): List<QuestionEntity>{
        return userRepository.getQuestions()
    }
}
