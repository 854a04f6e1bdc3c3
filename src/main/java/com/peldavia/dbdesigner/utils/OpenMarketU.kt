/*
 * Opens this app's store listing. It first tries a market link, then falls back to a web link if
 * that throws. If the web link also fails, the error goes to Crashlytics and the user sees a
 * toast.
 */
package com.peldavia.dbdesigner.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R

object OpenMarketU {

    fun openGooglePlay(activity: Context) {
        try {
            val tag = "market://details?id=" + DbMakerApplication.context.packageName
            val uri = Uri.parse(tag)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // The flags start the store in a new task on each call and keep it out of the back
            // stack.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            activity.startActivity(goToMarket)

        } catch (e: Exception) {
            e.printStackTrace()
            try {
                // Starting the market link throws when no installed app handles that scheme, so
                // the web page is the second choice.
                val uri = Uri.parse("http://play.google.com/store/apps/details?id="
                        + DbMakerApplication.context.packageName)
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e2: Exception) {
                e2.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e2)
                Toast.makeText(activity, R.string.rate_error, Toast.LENGTH_LONG).show()
            }

        }

    }
}
