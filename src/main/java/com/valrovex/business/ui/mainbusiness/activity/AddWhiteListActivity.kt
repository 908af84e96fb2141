/*
 * Lets the user pick a phone number to add to a whitelist. A caller starts it through
 * actionStartActivity, passing the numbers already on the whitelist. The screen pages candidate
 * numbers from the view model, hides any that are already listed, and returns the adapter's chosen
 * entry as the result. A loading dialog is shown before paging begins and is dismissed by the
 * load-state listener once the first refresh finishes, whether it succeeds or fails.
 */
package com.valrovex.business.ui.mainbusiness.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.filter
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.tools.util.DialogLoadingUtils
import com.valrovex.business.R
import com.valrovex.business.databinding.ActivityAddWhiteListBinding
import com.valrovex.business.viewmodel.AddWhiteListViewModel
import com.orhanobut.logger.Logger
import kotlinx.coroutines.flow.collectLatest
import com.valrovex.business.ui.pagging.WhiteGuardPersonPagingAdapter

class AddWhiteListActivity : BaseActivity() {


    val viewModel: AddWhiteListViewModel by viewModels()


    override fun initActivity() {
        val binding = ActivityAddWhiteListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        with(binding.recyclerGuard) {
            layoutManager = LinearLayoutManager(this@AddWhiteListActivity)
            val adapter = WhiteGuardPersonPagingAdapter()
            this.adapter = adapter
            // Retrying restarts the failed load through the adapter, and the outcome comes back
            // through the same load-state listener below.
            this@AddWhiteListActivity.findViewById<Button>(R.id.btn_refresh).clickWithTrigger {
                adapter.retry()
            }

            // Only the refresh state is checked, so a failure while loading a later page does not
            // switch to the no-network view.
            adapter.addLoadStateListener {
                when (val loadState = it.refresh) {
                    is LoadState.Error -> {
                        loadState.error
                        DialogLoadingUtils.cancel()
                        binding.noNetWork.root.visibility = View.VISIBLE
                        binding.mainBody.visibility = View.GONE
                    }
                    is LoadState.Loading -> {
                    }
                    is LoadState.NotLoading -> {
                        // 隐藏加载dialog
                        DialogLoadingUtils.cancel()
                        binding.noNetWork.root.visibility = View.GONE
                        binding.mainBody.visibility = View.VISIBLE
                    }
                }
            }

            // If the extra is missing, this is an empty list and no rows are filtered out.
            val haveAdd = intent.getStringArrayExtra("whiteList")?.toList() ?: emptyList()
            Logger.d("已存在的白名单" + haveAdd)
            DialogLoadingUtils.showLoading(this@AddWhiteListActivity, "请稍等")


            // Collection pauses while the activity is stopped. collectLatest drops work on an
            // older page stream as soon as a newer one arrives.
            lifecycleScope.launchWhenStarted {
                viewModel.getPhoneLists(
                    deviceType = intent.getIntExtra("deviceType", 0).toString(),
                    msisdn = intent.getStringExtra("msisdn") ?: "",
                    careObjectId = intent.getStringExtra("careObjectId")
                ).collectLatest { page ->
                    // 过滤掉已在白名单中的号码
                    adapter.submitData(page.filter {
                        // Rows whose phone matches an existing number are dropped. For example,
                        // with haveAdd = ["123"], a row with phone "123" never appears, so a page
                        // can show fewer rows than were loaded.
                        !haveAdd.contains(it.phone)
                    })
                }
            }
        }

        // The result uses RESULT_SUCCESS_CODE rather than RESULT_OK, so the caller must compare
        // the result code against that constant.
        binding.butSave.clickWithTrigger {
            val intent = Intent()
            intent.putExtra(
                "chooseBean",
                (binding.recyclerGuard.adapter as WhiteGuardPersonPagingAdapter).currentChooseBean
            )
            setResult(RESULT_SUCCESS_CODE, intent)
            finish()
        }

    }

    companion object {
        /**
         * This request code is private, so no other class can refer to it by name.
         */
        private const val REQUEST_SUCCESS_CODE = 2433

        const val RESULT_SUCCESS_CODE = 2434

        /**
         * The extra keys written here must match those read in initActivity. deviceType is stored
         * as an Int and converted to a String there before the request.
         */
        fun actionStartActivity(
            context: Activity, msisdn: String, careObjectId: String?,
            deviceType: Int, list: List<String>
        ) {
            val intent = Intent(context, AddWhiteListActivity::class.java)
            intent.putExtra("whiteList", list.toTypedArray())
            intent.putExtra("deviceType", deviceType)
            intent.putExtra("msisdn", msisdn)
            intent.putExtra("careObjectId", careObjectId)
            context.startActivityForResult(intent, REQUEST_SUCCESS_CODE)
        }
    }

}
