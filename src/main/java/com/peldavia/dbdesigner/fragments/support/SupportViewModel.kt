/*
 * Holds billing state for the support screen, and init_ must run first because start and
 * launchBilling both use the billing wrapper it sets. start connects on the IO dispatcher,
 * refreshes product details and publishes only the products allowed for sale to list, with loading
 * set true while this runs. launchBilling connects and then opens the purchase flow for one
 * product id.
 */
package com.peldavia.dbdesigner.fragments.support

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.billing.BillingProducts
import com.peldavia.dbdesigner.billing.BillingWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SupportViewModel : ViewModel() {
    /**
     * Being lateinit, reading it before init_ throws UninitializedPropertyAccessException.
     */
    lateinit var billing:BillingWrapper
    val loading=MutableLiveData<Boolean>()
    val list=MutableLiveData<List<BillingProducts>>()
    val billingThanksMessage=MutableLiveData<Boolean>()



    fun init_(context: Context){
        billing=DbMakerApplication.application.getBilling(context)

    }


    fun start(){
        viewModelScope.launch(Dispatchers.Main) {
            loading.value=true
            withContext(Dispatchers.IO){
                // If connect_ returns false, list keeps its previous value.
                if(billing.connect_()){
                    billing.updateSkuDetails_()
                    val list_=billing.billingProducts.filter {
                        it.isAllowedForSale()
                    }

                    // LiveData.value may only be set on the main thread, hence the switch back
                    // before publishing.
                    withContext(Dispatchers.Main){
                        list.value=list_
                    }
                }
            }


            // Runs after the IO block finishes, whether or not the connection succeeded.
            loading.value=false
        }
    }

    fun launchBilling(activity: Activity,skuId:String) {

        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO){
                if(billing.connect_()){
                    billing.launchBilling_(activity,skuId)
                }
            }


        }

    }

    override fun onCleared() {
        super.onCleared()

    }


}
