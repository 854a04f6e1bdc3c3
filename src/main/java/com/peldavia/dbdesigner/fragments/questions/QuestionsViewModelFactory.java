/*
 * Lets the view-model provider build a QuestionsVM with the application and the questions use case
 * handed in from outside. create ignores the requested class and always returns a new QuestionsVM,
 * so the unchecked cast holds only when the provider asks for that type.
 */
package com.peldavia.dbdesigner.fragments.questions;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.peldavia.dbdesigner.domain.interactors.questions.GetQuestionsUseCase;

public class QuestionsViewModelFactory implements ViewModelProvider.Factory {
    // This's need for send data (interacts) to ViewModel

    private Application application;
    private GetQuestionsUseCase questionsUseCase;

    public QuestionsViewModelFactory(Application application, GetQuestionsUseCase questionsUseCase) {
        this.application = application;
        this.questionsUseCase = questionsUseCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // noinspection unchecked
        return (T) new QuestionsVM(application, questionsUseCase);
    }
}
