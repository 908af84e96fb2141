/*
 * Runs an elder search screen that shows saved search history as a grid of tappable cells and
 * filters a result list as the user types. History comes from one comma-separated MMKV string.
 * Each entry is placed in a grid of five columns and two rows. Tapping a history cell or a result
 * asks the view model for an index by name, posts it as an EventSearch on the default EventBus,
 * and closes the screen. The text watcher and the adapter share one mutable result list, which is
 * cleared and refilled in place on every edit.
 */
package com.valrovex.business.ui.mainbusiness.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.appbase.bean.reqbean.OldManMessageReqData
import com.valrovex.business.R
import com.valrovex.business.base.config.EventSearch
import com.valrovex.business.databinding.ActivityElderSearchBinding
import com.valrovex.business.ui.mainbusiness.adapter.ElderSearchAdapter
import com.valrovex.business.viewmodel.ElderSearchViewModel
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus

class ElderSearchActivity : BaseActivity() {
    private val viewModel by viewModels<ElderSearchViewModel>()
    override fun initActivity() {

    }

    lateinit var binding: ActivityElderSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityElderSearchBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(context, R.color.bottomblue))

        setContentView(binding.root)
        // A missing key yields an empty string. Splitting that gives one empty entry, so a single
        // blank cell is still added.
        val searchHistory = MMKV.defaultMMKV().getString("searchHistory", "")
        val searchHistoryList = searchHistory?.split(",") ?: emptyList()

        binding.tvCancel.clickWithTrigger {
            finish()
        }

        for (i in searchHistoryList.indices) {
            // 创建每个格子的 View 实例（这里用的是 TextView）
            val itemView = TextView(this@ElderSearchActivity)
            itemView.gravity = Gravity.CENTER

            itemView.setTextColor(Color.parseColor("#333333"))
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            // 设置 View 的内容
            itemView.text = searchHistoryList[i]

            itemView.setOnClickListener {
                // The history text is turned into an index by the view model, so subscribers
                // receive a position rather than the name.
                EventBus.getDefault().post(EventSearch(viewModel.findByNameGetIndex(searchHistoryList[i])))

                finish()
            }
            // 计算每个格子的行和列
            val row = if (i < 5) 0 else 1
            val column = i % 5

            // 创建 LayoutParams 对象并设置行、列、宽度、高度和权重
            val layoutParams = GridLayout.LayoutParams()
            layoutParams.rowSpec = GridLayout.spec(row)
            layoutParams.columnSpec = GridLayout.spec(column)
            layoutParams.width = 0 // 设置宽度为 0，让 GridLayout 自动计算宽度
            layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT // 设置高度为自包裹内容
            layoutParams.columnSpec = GridLayout.spec(column, 1f) // 设置权重为 1，让 GridLayout 自动分配宽度

            // 设置 LayoutParams 到每个格子 View 中
            itemView.layoutParams = layoutParams
            // Bottom padding is in pixels, because setPadding does not scale by density. It spaces
            // the two rows apart.
            itemView.setPadding(0, 0, 0, 30)
            // 将格子 View 添加到您的父视图 GridLayout 中
            binding.searchGridLayout.addView(itemView)
        }

        // This list instance is handed to the adapter and later mutated, never reassigned, so the
        // adapter always sees the current results.
        val searchresult = mutableListOf<OldManMessageReqData.BodyBean.DataBean>()
        // A tapped result is resolved to an index the same way a history tap is, then the screen
        // closes.
        val searchAdapter=ElderSearchAdapter(searchresult){
            EventBus.getDefault().post(EventSearch(viewModel.findByNameGetIndex(it)))
            finish()
        }
        binding.searchRecycler.adapter=searchAdapter
        binding.searchRecycler.layoutManager=LinearLayoutManager(this@ElderSearchActivity)
        binding.imgCancel.clickWithTrigger {
            // Clearing the text fires afterTextChanged with blank input, which hides the results
            // and the clear icon and shows history again.
            binding.etSearch.setText("")
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.run {
                    // Whitespace-only input counts as empty, so the history block stays visible.
                    if (s.toString().isBlank()) {
                        searchRecycler.visibility = View.GONE
                        imgCancel.visibility = View.GONE
                        lineLayoutHistory.visibility = View.VISIBLE
                    }else{
                        searchRecycler.visibility = View.VISIBLE
                        lineLayoutHistory.visibility = View.GONE
                        imgCancel.visibility = View.VISIBLE
                    }
                }



                // The whole list is replaced on every change, which is why notifyDataSetChanged is
                // used instead of item-level notifications. Filtering also runs for blank input.
                searchresult.clear()
                searchresult.addAll(viewModel.findByName(s.toString()))
                searchAdapter.notifyDataSetChanged()
            }
        })

    }

    fun setData() {
    }

    companion object {
        /**
         * The caller must be an Activity. The intent is explicit and carries no extras.
         */
        fun startActivity(context: Activity) {
            val intent = Intent(context, ElderSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
