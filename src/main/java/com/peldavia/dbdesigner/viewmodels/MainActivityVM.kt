/*
 * Keeps main screen state across configuration changes: fragment and menu LiveData, installed and
 * announced version names, and billing state. init must run before billingInit or onCleared,
 * because it assigns the lateinit billing wrapper and registers the consume listener. billingInit
 * connects on the IO dispatcher, refreshes purchases and products, and consumes leftover
 * purchases. It then posts to productsLd and billingThanksMessage, which the listener also
 * updates.
 */
package com.peldavia.dbdesigner.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.billing.BillingProducts
import com.peldavia.dbdesigner.billing.BillingWrapper
import com.peldavia.dbdesigner.billing.listeners.BillingCallback
import com.peldavia.dbdesigner.utils.SharedSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivityVM(application: Application) : AndroidViewModel(application) {
    /**
     * Set only by receivedNewVersion and stays false until that runs.
     */
    var needShowNewVersion = false

    var currentFragment = MutableLiveData<String>()
    var oldFragment = MutableLiveData<String>()

    var selectedMenuItem = MutableLiveData<Int>()

    var currentVersionName: String = ""
    var newVersionName: String = ""

    lateinit var billing: BillingWrapper
    val productsLd = MutableLiveData<ArrayList<BillingProducts>>()
    val billingThanksMessage = MutableLiveData<Boolean>()
    /**
     * On a consume with status OK it reposts the product list and sets the thanks flag to true.
     * Any other status is ignored.
     */
    private val billingListener = object : BillingCallback {
        override fun onConsumeResponse(skuKey: String, status: Int) {
            if (status == BillingResponseCode.OK) {
                productsLd.postValue(billing.billingProducts)
                billingThanksMessage.postValue(true)
            }
        }
    }

    fun receivedNewVersion() {
        newVersionName = SharedSettings.get().applicationNewVersion
        // The debug suffix is dropped first, so 1.2_debug is compared as 1.2.
        needShowNewVersion = isNewVersionHigher(currentVersionName.replace("_debug", ""), newVersionName)
    }

    /**
     * return true if new version is high
     */
    fun isNewVersionHigher(currentVersion: String, newVersion: String): Boolean {
        // Splits both strings on dots and pads the shorter list with zeros, then compares the
        // parts left to right. 1.2 against 1.10 gives 10 > 2, so true. 1.2 against 1.2.0 pads to
        // 1.2.0 and ends equal, so false. Any part that is not an integer makes toInt throw
        // NumberFormatException.
        val currentVerStrings = ArrayList<String>()
        val newVerStrings = ArrayList<String>()
        currentVerStrings.addAll(currentVersion.split("."))
        newVerStrings.addAll(newVersion.split("."))
        if (currentVerStrings.size > newVerStrings.size) {
            for (i in 0 until currentVerStrings.size - newVerStrings.size) {
                newVerStrings.add("0")
            }
        } else if (newVerStrings.size > currentVerStrings.size) {
            for (i in 0 until newVerStrings.size - currentVerStrings.size) {
                currentVerStrings.add("0")
            }
        }

        for (i in 0 until newVerStrings.size) {
            val currentVersionDigit = currentVerStrings[i].toInt()
            val newVersionDigit = newVerStrings[i].toInt()

            if (newVersionDigit > currentVersionDigit) {
                return true
            } else if (newVersionDigit < currentVersionDigit) {
                return false
            }
        }
        return false
    }

    fun init(context: Context) {
        // Reads the installed version name through the application context; a null name becomes an
        // empty string.
        val packageInfo = DbMakerApplication.context.packageManager.getPackageInfo(DbMakerApplication.context.packageName, 0)
        currentVersionName = packageInfo.versionName ?: ""

        // billingInit and onCleared both use this wrapper and listener, so they depend on init
        // having run.
        billing = DbMakerApplication.application.getBilling(context)
        billing.addBillingCallbackListener(billingListener)
    }

    fun billingInit(context: Context) {
        // The value returned here is not kept; the code below uses the wrapper assigned in init.
        DbMakerApplication.application.getBilling(context)

        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                billing.init()
                var isConnected = false
                // Retries connect_ every second until it returns true; the steps below run only once
                // connected. The pause also lets clearing the view model cancel the retries.
                while (!isConnected) {
                    isConnected = billing.connect_()
                    if (!isConnected) delay(1000)
                }

                // These steps run only after connecting: purchase history and product details are
                // refreshed before leftover purchases are consumed.
                billing.updatePurchasesHistory()
                billing.updateSkuDetails_()
                val consumeAllNotConsumedPurchases = billing.consumeAllNotConsumedPurchases()

                // A result that is neither true nor false posts nothing to billingThanksMessage.
                if(consumeAllNotConsumedPurchases == true) {
                    billingThanksMessage.postValue(true)
                } else if(consumeAllNotConsumedPurchases == false) {
                    billingThanksMessage.postValue(false)
                }
            }
            // Runs back on the main dispatcher after the IO block ends, posting the refreshed
            // products for observers.
            productsLd.postValue(billing.billingProducts)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removing the listener added in init stops billing callbacks from reaching this view
        // model after it is cleared.
        billing.removeBillingCallbackListener(billingListener)
    }
}
