/*
 * Shows billing products from SupportViewModel in a list and starts a purchase when one is tapped,
 * with a progress bar and a thanks dialog driven by view-model state. onCreate creates the view
 * model, onCreateView inflates the layout, subscribes to the view model and starts it, and
 * onViewCreated connects the adapter and applies the theme. Theme changes re-colour the background
 * through the same applyTheme path.
 */
package com.peldavia.dbdesigner.fragments.support

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.activities.BaseActivity
import com.peldavia.dbdesigner.billing.BillingProducts
import com.peldavia.dbdesigner.databinding.FragmentSupportBinding
import com.peldavia.dbdesigner.dialogs.BuyingThanksDialog
import com.peldavia.dbdesigner.entities.Theme
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.fragments.BaseFragment
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.utils.ResourceUtil

class SupportFragment : BaseFragment(), ThemeManager.OnThemeChanged, BillingRecyclerViewAdapter.OnItemAction<BillingProducts> {

    /**
     * The view model must be created here, because onCreateView calls subscribe and
     * viewModel.start, which both read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DbMakerApplication.getFirebaseAnalytics().logEvent(javaClass.simpleName, Bundle())
        ThemeManager.get().addObserverWithKey(this)


        viewModel = ViewModelProviders.of(this).get(SupportViewModel::class.java)
        viewModel.init_(requireContext())
    }

    /**
     * Runs after binding is assigned, since the loading observer touches binding.pbProgress.
     */
    private fun subscribe() {
        viewModel.list.observe(getViewLifecycleOwner(), Observer<List<BillingProducts>> {

            // Each new list replaces the adapter data and redraws the whole list; a null list
            // throws here.
            billingAdapter.setData(it!!)

            billingAdapter.notifyDataSetChanged()
        })
        // True shows the progress bar; false uses GONE, so the bar takes no layout space.
        viewModel.loading.observe(getViewLifecycleOwner(), Observer<Boolean> { b -> binding.pbProgress.setVisibility(if (b) View.VISIBLE else View.GONE) })

        // Each emission opens a new thanks dialog in the child fragment manager.
        viewModel.billingThanksMessage.observe(this, Observer { BuyingThanksDialog.newInstance().show(getChildFragmentManager()) })
    }

    lateinit var viewModel: SupportViewModel
    private lateinit var binding: FragmentSupportBinding
    /**
     * A property of the fragment rather than of the view, so the same adapter is kept when the
     * view is recreated.
     */
    val billingAdapter: BillingRecyclerViewAdapter = BillingRecyclerViewAdapter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_support, container, false)



        subscribe()

        viewModel.start()
          return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true);

        // Taps on list items reach onItemSelected only after this assignment.
        billingAdapter.itemActionListener = this
        binding.rvSupportItems.setLayoutManager(LinearLayoutManager(getActivity()))
        binding.rvSupportItems.setAdapter(billingAdapter)
        binding.acivRaccoon.setImageDrawable(ResourceUtil.getLocalizedVector(context, R.drawable.ic_raccoon_with_message))
        applyTheme()
        setAction()
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // Removes every menu item while this screen is shown.
        menu.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (getActivity() as BaseActivity).setTitle(LangH.getLocaledString(R.string.support_project_title))
    }

    override fun onThemeChanged(theme: Theme?) {
        // Reads binding, so it relies on the view already having been created.
        applyTheme()
    }

    private fun applyTheme() {
        binding.flContent.setBackgroundColor(ThemeManager.get().getColor(ThemeKeys.APPLICATION_BACKGROUND))
    }

    override fun onItemSelected(item: BillingProducts) {
        // The purchase needs the host activity together with the product key.
        viewModel.launchBilling(requireActivity(), item.getKey())
    }

    fun setAction() {}

    companion object {
        fun newInstance(): SupportFragment {
            val fragment = SupportFragment()
            // An empty arguments bundle is attached.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
