/*
 * Builds a themed HTML page of questions and publishes it through LiveData. loadData first turns
 * four theme colors into CSS rgba strings and reads two localized labels on the calling thread. It
 * then fetches the question list while writing the page header on a background dispatcher, appends
 * one block per question, and posts the finished builder on the main thread. Every coroutine runs
 * in uiScope, whose job is cancelled in onCleared.
 */
package com.peldavia.dbdesigner.fragments.questions

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.domain.interactor_interfaces.GetQuestionsUseCaseI
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class QuestionsVM(application: Application,
                  var getQuestionsUseCase: GetQuestionsUseCaseI) : AndroidViewModel(application) {

    /**
     * A SupervisorJob keeps one failed load from cancelling the scope, so later loadData calls can
     * still launch.
     */
    private val viewModelJob = SupervisorJob()
    private val exceptionHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        // Failures that reach the top-level launch end here: the stack trace is written into a
        // StringWriter and printed, and data keeps its last value.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Exception handled: ${StringWriter().also {
                exception.printStackTrace(PrintWriter(it))
            }}")
        }
    }

    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob + exceptionHandler)

    /**
     * Starts as an empty builder, so observers receive an empty page before the first load
     * finishes.
     */
    private val _data = MutableLiveData<StringBuilder>().apply {
        value = StringBuilder()
    }
    val data: LiveData<StringBuilder> = _data

    fun loadData() {
        val gColorQB = ThemeManager.gColor(ThemeKeys.QUESTIONS_BACKGROUND)
        // Alpha is scaled from 0–255 to the 0–1 range CSS rgba expects; for example, alpha 255
        // gives 1.0 and 51 gives 0.2.
        val colorQB = "rgba(${Color.red(gColorQB)},${Color.green(gColorQB)},${Color.blue(gColorQB)},${Color.alpha(gColorQB) / 255f})"
        val gColorQT = ThemeManager.gColor(ThemeKeys.QUESTIONS_TITLE)
        val colorQT = "rgba(${Color.red(gColorQT)},${Color.green(gColorQT)},${Color.blue(gColorQT)},${Color.alpha(gColorQT) / 255f})"
        val gColorQT2 = ThemeManager.gColor(ThemeKeys.QUESTIONS_TEXT)
        val colorQT2 = "rgba(${Color.red(gColorQT2)},${Color.green(gColorQT2)},${Color.blue(gColorQT2)},${Color.alpha(gColorQT2) / 255f})"
        val gColorQD = ThemeManager.gColor(ThemeKeys.QUESTIONS_DIVIDER)
        val colorQD = "rgba(${Color.red(gColorQD)},${Color.green(gColorQD)},${Color.blue(gColorQD)},${Color.alpha(gColorQD) / 255f})"
        // Both labels are resolved once per load and reused in every question block.
        val mischiefManaged = LangH.getLocaledString(R.string.mischief_managed)
        val openInYoutube = LangH.getLocaledString(R.string.open_in_youtube)
        uiScope.launch {
            // Page assembly runs on Dispatchers.Default, off the main thread.
            launch(Dispatchers.Default) {
                val string = StringBuilder().run {
                    // questions load in parallel while the page header is built
                    val listQuestionsDeferred = async { getQuestionsUseCase.invoke() }
                    setLength(0)
                    append(
                            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>",
                            "<!DOCTYPE html>",
                            "<html>", "<head>", "</head>",
                            "<body style=\"background-color: $colorQB;\">")
                    // If the use case throws, await rethrows here, the page is abandoned and the
                    // exception handler prints the error.
                    val questions = listQuestionsDeferred.await()
                    questions.forEach { question ->
                        append(
                                "<h4 style=\"color: $colorQT;\">${question.title}</h4>",
                                "<p style=\"color:  $colorQT2;\">${question.text}<br>$mischiefManaged</p>")
                        // videoUrl serves as the YouTube video id for both the embedded player and
                        // the short link, and an empty value skips both.
                        if (question.videoUrl.isNotEmpty()) {
                            append(
                                    "<iframe width=\"400\" height=\"184\" style=\"display: block; border-style:none; margin: 0 auto; max-width: 100% !important;\" src=\"https://www.youtube.com/embed/${question.videoUrl}\"></iframe>",
                                    "<br>",
                                    "<a style=\"color: $colorQT; display: block; width: fit-content; margin-left: auto; margin-right: 0; text-align:right;\" target=\"_blank\" href=\"https://youtu.be/${question.videoUrl}\">$openInYoutube</a>",
                                    "")
                        }
                        // Every question ends with a divider, whether or not it has a video.
                        append("<hr style=\"height:1px; border-width:0; background-color: $colorQD;\">")
                    }
                    append("</body></html>")
                }
                // LiveData.value must be set on the main thread, so the result is posted back
                // through Dispatchers.Main.
                launch(Dispatchers.Main) {
                    _data.value = string
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops any page still being built, and its result is never posted.
        viewModelJob.cancel()
    }
}
