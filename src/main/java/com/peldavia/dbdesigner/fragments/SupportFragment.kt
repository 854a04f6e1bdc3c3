/*
 * Shows the support screen: a list of purchasable products and a localized illustration, colored
 * from ThemeManager. In onCreate it logs an analytics event, registers for theme changes and
 * initializes the application's billing wrapper. onViewCreated fills the list from the
 * application's billingProducts and makes this fragment the item listener, so a tap starts a
 * purchase through the application's billing object. Between onStart and onStop it listens on the
 * default EventBus: product detail updates redraw the list, and purchase updates show a thanks
 * dialog.
 */
package com.peldavia.dbdesigner.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.dialogs.BuyingThanksDialog
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.BillingProducts
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.events.billing.BillingPurchasesUpdatedEvent
import com.peldavia.dbdesigner.events.billing.BillingSkuDetailUpdatedEvent
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.ResourceUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SupportFragment : BaseFragment(), ThemeManager.OnThemeChanged,
    BillingRecyclerViewAdapter.OnItemAction<BillingProducts>  {
    private lateinit var parent: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        DbMakerApplication.firebaseAnalytics.logEvent(this.javaClass.simpleName, bundle)
        // Theme changes then arrive through onThemeChanged, which reapplies the background color.
        ThemeManager.get().addObserverWithKey(this)
        activity?.let { DbMakerApplication.application.initBillingWrapper(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.parent = inflater.inflate(R.layout.fragment_support, container, false)
        return this.parent
    }

    fun setAction() {}

    override fun onStart() {
        super.onStart()
        // Registration follows the started state, so the subscribers below, which call
        // requireView, receive events only between onStart and onStop, while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        val adapter = BillingRecyclerViewAdapter()
        adapter.itemActionListener = this
        // The SKU-details handler below redraws this adapter without passing new data, so it shows
        // whatever this list holds at that moment.
        adapter.setData(DbMakerApplication.application.billingProducts)
        val rvSupport = requireView().findViewById<RecyclerView>(R.id.rvSupportItems)
        rvSupport.layoutManager = LinearLayoutManager(activity)
        rvSupport.adapter = adapter

        val acivRaccoon = requireView().findViewById(R.id.acivRaccoon) as AppCompatImageView
        acivRaccoon.setImageDrawable(ResourceUtil.getLocalizedVector(context, R.drawable.ic_raccoon_with_message))

        applyTheme()
        setAction()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Clearing the menu removes any action items the activity adds while this screen is shown.
        menu.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as BaseActivity).setTitle(LangH.getLocaledString(R.string.support_project_title))
    }

    override fun onThemeChanged(theme: Theme) {
        applyTheme()
    }

    private fun applyTheme() {
        // The lookup is nullable, so a layout without flContent leaves the background unchanged.
        val flContent: FrameLayout? = requireView().findViewById(R.id.flContent)
        flContent?.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APP_BG))
    }

    override fun onItemSelected(item: BillingProducts) {
        val billing = DbMakerApplication.application.billing
        // item.key identifies the product for the billing object; if billing is still null, the
        // tap does nothing.
        billing?.launchBilling(item.key)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSkuDetailsResponse(event: BillingSkuDetailUpdatedEvent) {
        val view = requireView().findViewById<RecyclerView>(R.id.rvSupportItems)
        val adapter = view.adapter
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedMessageEvent(event: BillingPurchasesUpdatedEvent) {
        // One thanks dialog is shown for each purchase in the event; a null list shows none.
        event.purchases?.forEach { purchase ->
            BuyingThanksDialog.newInstance().show(childFragmentManager)
        }
    }

    companion object {

        /**
         * The fragment gets an empty arguments Bundle.
         */
        fun newInstance(): SupportFragment {
            val args = Bundle()
            val fragment = SupportFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
