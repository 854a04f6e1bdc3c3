/*
 * Holds the feedback form's name, email and wishes as observable fields that data binding can read
 * and update.
 */
package com.peldavia.dbdesigner.viewmodels

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

class FeedbackVM(application: Application) : AndroidViewModel(application) {
    var name = ObservableField<String>()
    var email = ObservableField<String>()
    var wishes = ObservableField<String>()
}
