/*
 * Starts each screen the way the app does: MainActivity on start or from its drawer rows, and
 * IntroActivity from the intent MainActivity starts. FindingWebView stands in for WebView's native
 * find: it counts case-insensitive matches in the text of the last loadData call, with tags turned
 * into spaces. Each test begins from FreshInstall.reset, and most turn the intro off. Tests that
 * use the network point C.domainName at a BackendStandIn port and stop the backend in finally.
 * startMain and open run the main looper after each step, and await polls with sleeps for work
 * done on other threads.
 */
package com.peldavia.dbdesigner.screens

import com.peldavia.dbdesigner.FreshInstall
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendStandIn
import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.Settings
import com.peldavia.dbdesigner.SettingsWrap
import com.peldavia.dbdesigner.activities.IntroActivity
import com.peldavia.dbdesigner.activities.MainActivity
import com.peldavia.dbdesigner.dialogs.RateDialog
import com.peldavia.dbdesigner.enums.RateChoiceType
import com.peldavia.dbdesigner.fragments.support.SupportFragment
import com.peldavia.dbdesigner.helpers.FeedbackH
import com.peldavia.dbdesigner.enums.SessionType
import com.peldavia.dbdesigner.helpers.SessionH
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.SharedSettings
import com.peldavia.dbdesigner.views.TextViewE
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.util.Calendar

/**
 * The intro, questions, feedback, rate, release notes, support and about screens, started as the
 * app starts them: MainActivity and its drawer rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScreensTest.FindingWebView::class])
class ScreensTest {

    /** WebView's find is native; this one counts the query in the loaded page's text. */
    @Implements(WebView::class)
    class FindingWebView : ShadowWebView() {
        /**
         * -1 means no search is active; clearMatches sets it back to -1.
         */
        var matches = -1

        @Implementation
        protected fun findAllAsync(find: String) {
            // With no loadData content the text is empty and the count is 0. Tags become spaces,
            // so "<p>Foreign key</p>" reads as " Foreign key ".
            val text = (lastLoadData?.data ?: "").replace(Regex("<[^>]*>"), " ")
            // The query is escaped so its characters match literally.
            matches = Regex(Regex.escape(find), RegexOption.IGNORE_CASE).findAll(text).count()
        }

        @Implementation
        protected fun clearMatches() {
            matches = -1
        }
    }

    @Before
    fun freshInstall() = FreshInstall.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun <T : Fragment> open(main: MainActivity, row: Int, type: Class<T>): T {
        main.findViewById<View>(row).performClick()
        idle()
        // single() requires exactly one attached fragment of that type.
        return main.supportFragmentManager.fragments.filterIsInstance(type).single()
    }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun introShownOnFirstStartThenSeenAfterGoToDesign() {
        // On a fresh install, the first start of MainActivity launches IntroActivity.
        val intent = shadowOf(startMain()).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, intent.component?.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()
        idle()
        assertEquals(6, intro.findViewById<ViewPager>(R.id.vpIntro).adapter!!.count)

        val language = intro.findViewById<TextViewE>(R.id.tvChangeLanguage)
        // The tap switches the language to Ukrainian, and the label then reads UK.
        language.performClick()
        assertEquals("UK", language.text.toString())
        assertEquals("uk", LangH.get().shortName)

        intro.findViewById<View>(R.id.tvGoToDesign).performClick()
        assertTrue(intro.isFinishing)
        assertFalse(SettingsWrap.needShowIntro())
        // Once the intro is marked seen, a new start launches nothing.
        assertNull(shadowOf(startMain()).nextStartedActivity)
    }

    @Test
    fun introBackMarksItSeen() {
        Robolectric.buildActivity(IntroActivity::class.java).setup().get().onBackPressed()
        assertFalse(SettingsWrap.needShowIntro())
    }

    @Test
    fun questionSearchFindsAWordOfTheAnswersAndNotAnAbsentOne() {
        SettingsWrap.setNeedShowIntro(false)
        val main = startMain()
        val questions = open(main, R.id.dmiQuestions, com.peldavia.dbdesigner.fragments.questions.QuestionsFragment::class.java)
        val webView = questions.binding.wvContent
        // Waits until the loaded page holds the answer text that the search looks for.
        await { Shadow.extract<FindingWebView>(webView).lastLoadData?.data?.contains("Foreign key") == true }

        val search = main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // Submitting runs the search; matching ignores case, so "foreign key" finds "Foreign key".
        search.setQuery("foreign key", true)
        assertTrue(Shadow.extract<FindingWebView>(webView).matches > 0)
        search.setQuery("zebra", true)
        assertEquals(0, Shadow.extract<FindingWebView>(webView).matches)
        // An empty query, not submitted, clears the matches back to -1.
        search.setQuery("", false)
        assertEquals(-1, Shadow.extract<FindingWebView>(webView).matches)
    }

    @Test
    fun feedbackWithoutNameIsRefusedAndAValidOneIsStoredAndSent() {
        val backend = BackendStandIn.start(0, "1.0", null)
        try {
            C.domainName = "http://localhost:" + backend.port()
            SettingsWrap.setNeedShowIntro(false)
            val main = startMain()
            open(main, R.id.dmiFeedback, com.peldavia.dbdesigner.fragments.FeedbackFragment::class.java)
            val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
            // The name is left empty, so sending is refused with the name toast and nothing is
            // stored.
            main.findViewById<EditText>(R.id.edEmail).setText("ann@example.com")
            main.findViewById<EditText>(R.id.edWishes).setText("More colours")
            menu.performIdentifierAction(R.id.action_send, 0)
            assertEquals(main.getString(R.string.error_validate_name), ShadowToast.getTextOfLatestToast())
            assertEquals(0, FeedbackH.getCountFeedbacks())

            main.findViewById<EditText>(R.id.edName).setText("Ann")
            menu.performIdentifierAction(R.id.action_send, 0)
            // With a name, one feedback is stored and the form is cleared.
            assertEquals(1, FeedbackH.getCountFeedbacks())
            assertEquals("", main.findViewById<EditText>(R.id.edName).text.toString())
            await { FeedbackH.get().allNotSent.isEmpty() }
            // The backend keeps the sender's name under "n".
            assertEquals("Ann", backend.stored("addFeedback")[0]["n"])
            assertEquals(main.getString(R.string.wishes_sended), ShadowToast.getTextOfLatestToast())
        } finally {
            backend.stop()
        }
    }

    @Test
    fun rateAnswersAreStoredAndWhyNotSendsFeedback() {
        SettingsWrap.setNeedShowIntro(false)
        // The install time is set four days back.
        SettingsWrap.setAppInstallTime(System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L)
        // With two sessions no rate dialog opens; a third session makes it open. These are the
        // only counts tried.
        repeat(2) { SessionH.startSession(SessionType.DESIGNER_FRAGMENT) }
        assertNull(startMain().supportFragmentManager.findFragmentByTag("RateDialog"))
        SessionH.startSession(SessionType.DESIGNER_FRAGMENT)
        val main = startMain()
        var dialog = main.supportFragmentManager.findFragmentByTag("RateDialog") as RateDialog
        dialog.requireView().findViewById<View>(R.id.tvYesGo).performClick()
        // After two taps on yes, the rate choice is stored and an intent whose data contains the
        // package name is started.
        dialog.requireView().findViewById<View>(R.id.tvYesGo).performClick()
        assertEquals(RateChoiceType.RATE_APP_DO_IT, SettingsWrap.getLastRateChoice())
        assertTrue(shadowOf(main.application).nextStartedActivity.data.toString().contains(main.packageName))
        idle()
        // After choosing to rate, a new start shows no dialog.
        assertNull(startMain().supportFragmentManager.findFragmentByTag("RateDialog"))

        // Shown by hand to reach the not-liked branch.
        RateDialog().show(main.supportFragmentManager)
        idle()
        dialog = main.supportFragmentManager.findFragmentByTag("RateDialog") as RateDialog
        val view = dialog.requireView()
        view.findViewById<View>(R.id.tvNotEver).performClick()
        // Not-ever followed by yes with an empty reason is refused with a toast.
        view.findViewById<View>(R.id.tvYesGo).performClick()
        assertEquals(main.getString(R.string.rate_empty_message), ShadowToast.getTextOfLatestToast())
        view.findViewById<EditText>(R.id.edWhyNot).setText("Too few colours")
        view.findViewById<EditText>(R.id.edContact).setText("bob@example.com")
        view.findViewById<View>(R.id.tvYesGo).performClick()
        assertEquals(RateChoiceType.DO_NOT_LIKE_SENT, SettingsWrap.getLastRateChoice())
        // A filled reason stores the choice and adds one feedback.
        assertEquals(1, FeedbackH.getCountFeedbacks())
    }

    @Test
    fun releaseNotesShownOnceForANewVersion() {
        SettingsWrap.setNeedShowIntro(false)
        // The last version shown is 0.9, while the backend reports 1.0.
        SharedSettings.get().releaseNotesShowedVersion = "0.9"
        val backend = BackendStandIn.start(0, "1.0", null)
        try {
            C.domainName = "http://localhost:" + backend.port()
            val first = startMain()
            await { first.supportFragmentManager.findFragmentByTag("ReleaseNotesDialog") != null }
            val second = startMain()
            // The second start also requests the notes, so both requests reach the backend.
            await { backend.stored("getReleaseNotes").size == 2 }
            // The wait gives the second reply time to be handled; no dialog follows, so the notes
            // show only once for version 1.0.
            Thread.sleep(300)
            idle()
            assertNull(second.supportFragmentManager.findFragmentByTag("ReleaseNotesDialog"))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun supportListsNoProductNotForSaleAndAPurchaseEndsUnpaid() {
        SettingsWrap.setNeedShowIntro(false)
        val main = startMain()
        val billing = DbMakerApplication.application.getBilling(main)
        // Waits until the billing client lists four products.
        await { billing.billingProducts.size == 4 }
        val support = open(main, R.id.dmiSupport, SupportFragment::class.java)
        await { support.viewModel.loading.value == false }
        // The list is empty because no product is for sale or already bought.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rvSupportItems).adapter!!.itemCount)
        assertTrue(billing.billingProducts.none { it.allowedForSale || it.alreadyBought })

        support.onItemSelected(billing.billingProducts[0])
        Thread.sleep(200)
        idle()
        // The purchase records no "coffee" billing and shows no thanks dialog.
        assertFalse(SharedSettings.get().billings.has("coffee"))
        assertNull(main.supportFragmentManager.findFragmentByTag("BuyingThanksDialog"))
    }

    @Test
    fun aboutShowsTheVersion() {
        SettingsWrap.setNeedShowIntro(false)
        val main = startMain()
        open(main, R.id.dmiAbout, com.peldavia.dbdesigner.fragments.AboutFragment::class.java)
        // The shown version must equal versionName from the package manager.
        val version = main.packageManager.getPackageInfo(main.packageName, 0).versionName
        assertEquals(version, main.findViewById<TextViewE>(R.id.tveAppVersion).text.toString())
        assertTrue(main.findViewById<TextViewE>(R.id.tvCopyright).text.contains(Calendar.getInstance().get(Calendar.YEAR).toString()))
    }
}
