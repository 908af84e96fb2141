/*
 * Shows either a VIP panel or a rights panel, chosen by the "isVip" argument that getInstance
 * stores, and binds DeviceNameConstant to the layout.
 */
package com.valrovex.business.ui.mainbusiness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.valrovex.appbase.bean.config.DeviceNameConstant
import com.valrovex.business.databinding.FragmentUserRightBinding

class UserRightFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with a null parent, so the container's layout params are not applied.
        val binding = FragmentUserRightBinding.inflate(layoutInflater, null)
        // A missing argument gives null, which takes the non-VIP branch.
        val isVip = arguments?.getBoolean("isVip")
        binding.apply {
            if (isVip == true) {
                llUserVip.visibility = View.VISIBLE
                llUserRight.visibility = View.GONE
            } else {
                llUserVip.visibility = View.GONE
                llUserRight.visibility = View.VISIBLE
            }
            deviceBean = DeviceNameConstant
        }
        return binding.root
    }

    /**
     * Instance method: it needs an existing fragment, then returns a new one carrying the flag in
     * arguments, which outlive recreation.
     */
    fun getInstance(isVip: Boolean): UserRightFragment {
        val bundle = Bundle()
        bundle.putBoolean("isVip", isVip)
        val noticeFragment = UserRightFragment()
        noticeFragment.arguments = bundle
        return noticeFragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
