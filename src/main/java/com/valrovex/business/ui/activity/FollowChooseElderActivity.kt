/*
 * Shows a list of elders passed in through the launching intent and lets the user pick exactly
 * one, returning that elder's id and name as the activity result. The caller builds the intent
 * with getActivityIntent, and onCreate reads the same extras back, flags the preselected entry and
 * hands the list to ChooseElderAdapter. The list and its localChoose flags are the only selection
 * state: the adapter's click callback rewrites them, and the save button reads them to build the
 * result.
 */
package com.valrovex.business.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.githang.statusbar.StatusBarCompat
import com.valrovex.appbase.baseui.activity.BaseActivity
import com.valrovex.appbase.bean.expand.clickWithTrigger
import com.valrovex.business.R
import com.valrovex.business.base.bean.reqbean.IdentityElderMesBean.BodyBean.DataBean
import com.valrovex.business.databinding.ActivityFollowChooseOldBinding
import com.valrovex.business.ui.adapter.ChooseElderAdapter

class FollowChooseElderActivity : BaseActivity() {

    lateinit var  binding:ActivityFollowChooseOldBinding

    companion object{
        /**
         * Bundles the elder list and the preselected index under the keys "olderList" and
         * "choosePosition", which onCreate reads back, so the keys must change together.
         */
        fun getActivityIntent(
            context: Context,
            list: ArrayList<DataBean>,
            choosePosition: Int
        ):Intent{
            val intent = Intent(context,FollowChooseElderActivity::class.java)
            intent.putParcelableArrayListExtra("olderList",list)
            intent.putExtra("choosePosition",choosePosition)
            return intent
        }
    }

    override fun initActivity() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowChooseOldBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue))
        initTilteBar()
        // A missing list extra becomes an empty list rather than null.
        val olderList   = intent.getParcelableArrayListExtra<DataBean>("olderList")?: arrayListOf()
        val choosePosition =  intent.getIntExtra("choosePosition",0)
        // A negative choosePosition is clamped to 0, so -1 preselects the first elder.
        val choseBean   = olderList[Math.max(choosePosition,0)]
        choseBean?.localChoose = true
        // Clearing every flag before setting the clicked one keeps at most one elder selected; the
        // full refresh redraws all rows so the old choice is unmarked.
        val adapter = ChooseElderAdapter(olderList) { position, elderAdapter ->
            olderList.forEach {
                it.localChoose = false
            }
            olderList[position]?.localChoose = true
            elderAdapter.notifyDataSetChanged()
        }
        binding.chooseElderListRecyclerView.setAdapter(adapter)
        binding.chooseElderListRecyclerView.setLayoutManager(LinearLayoutManager(this))

        binding.save.clickWithTrigger {
            val intent = Intent()
            // The result is taken from the first flagged entry; if none is flagged, an empty id
            // and name are returned.
            val chooseData = olderList.firstOrNull {
                it.localChoose
            }
            intent.putExtra("careObjectId",chooseData?.careObjectId?:"")
            intent.putExtra("careObjectName",chooseData?.name?:"")
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    private fun initTilteBar() {
        binding.titlebar.setBackgroundColor(ContextCompat.getColor(this, R.color.bottomblue));
        binding.titlebar.setTitle("请选择长者")
        binding.titlebar.setTitleSize(19f)
        binding.titlebar.setTitleColor(Color.WHITE);
        binding.titlebar.setLeftImageResource(R.mipmap.back);
        binding.titlebar.setLeftClickListener {
            // 隐藏键盘
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden from the window's token before leaving so it does not stay
            // open over the previous screen.
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            onBackPressed()
        }
    }

}
