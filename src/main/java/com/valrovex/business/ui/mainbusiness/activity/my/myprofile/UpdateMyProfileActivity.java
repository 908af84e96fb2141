/*
 * Edits the logged-in user's display name. When the intent extra keyed by type equals 1, the name
 * row is shown and the "username" extra pre-fills the field, except when it holds the "未设置"
 * marker. Commit strips all whitespace through getName, rejects empty or special-character names,
 * and then asks UserPresenter to update. On success, finishActivity stores the new name, posts
 * change events and closes the screen. Leaving by the title bar or the back key compares the field
 * to the original name and asks for confirmation when they differ.
 */
package com.valrovex.business.ui.mainbusiness.activity.my.myprofile;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.githang.statusbar.StatusBarCompat;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.baseui.dialog.GlobalDialogUtil;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.Textlegitimate;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusUserInfoChanged;
import com.valrovex.business.base.tool.utils.EventBusUtil;
import com.valrovex.business.mvp.contract.UserContract;
import com.valrovex.business.mvp.presenter.UserPresenter;

import org.greenrobot.eventbus.EventBus;

public class UpdateMyProfileActivity extends BaseActivity implements UserContract.ViewUpdateNameorPhone {

    private AlertDialog alertDialogl;
    TitleBar mTitlebar;
    //判断传进来的number
    private final String type = "type";
    EditText mUsername;
    Button mBtnCommit;
    private UserPresenter userPresenter;
    RelativeLayout mLinusername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bottomblue));
        mTitlebar = (TitleBar) findViewById(R.id.titlebar);
        mUsername = (EditText) findViewById(R.id.username);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
        mLinusername = (RelativeLayout) findViewById(R.id.linusername);
        userPresenter = new UserPresenter(this);
        initTitleBar();

        initUI();
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initUI() {
        // Only type 1 shows the row; for any other value the commit button does nothing.
        if (getIntent().getIntExtra(type, 0) == 1) {//判断是本人姓名
            mLinusername.setVisibility(View.VISIBLE);
            // The "未设置" marker is not copied into the field, so the user starts from empty text.
            if (!getIntent().getStringExtra("username").equals("未设置")) {
                mUsername.setText(getIntent().getStringExtra("username"));
            }
        }

        // Tapping the field clears the hint, and it also clears the text when no display name is
        // stored yet.
        mUsername.setOnClickListener(v -> {
            mUsername.setHint("");
            if (TextUtils.isEmpty(UserUtils.getDisPalyName())) {
                mUsername.setText("");
            }
        });

        mBtnCommit.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                if (getIntent().getIntExtra(type, 0) == 1) {//判断是本人姓名
                    // For example, " Li Ming \n" becomes "LiMing" through getName, which is
                    // non-empty and is checked next for special characters.
                    if (!TextUtils.isEmpty(getName())) {//判断是不是空
                        //判断是否含有特殊字符
                        if (Textlegitimate.isContainsSpecialCharacter(getName())) {
                            ToastUtil.shortShow(getResources().getString(R.string.can_not_contain_special, "本人姓名"));
                        } else {
                            userPresenter.updateUserNameOrPhone();
                        }
                    } else {
                        ToastUtil.shortShow("本人姓名不能为空");
                    }
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void showDialog() {
        // The confirm button finishes the activity and then dismisses the dialog; the other button
        // only dismisses it.
        GlobalDialogUtil globalDialogUtil = new GlobalDialogUtil(this, "提示", "",
                "修改的信息未保存，是否确定退出", R.mipmap.img_attention_ring,
                getString(R.string.shide), (dialog, which) -> {
            finish();
            dialog.dismiss();
        }, getString(R.string.no), (dialog) -> {
            dialog.dismiss();
        }, true, false);
        globalDialogUtil.show();
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_update_my_profile;
    }


    @Override
    protected void initActivity() {

    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        mTitlebar.setLeftTextSize(getResources().getDimension(R.dimen.sp_15));
        mTitlebar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bottomblue));
        mTitlebar.setTitle("我的-" + getString(R.string.modify_person_info) + "-修改本人姓名");
        mTitlebar.setTitleColor(Color.WHITE);
        mTitlebar.setLeftImageResource(R.mipmap.img_back);
        mTitlebar.setLeftClickListener(view -> {
            // The original extra is compared with the trimmed field, so text that differs only by
            // surrounding spaces counts as unchanged and the screen closes without asking.
            if (getIntent().getStringExtra("username").equals(mUsername.getText().toString().trim())) {
                finish();
            } else {
                showDialog();
            }

        });
        mTitlebar.setActionTextColor(Color.WHITE);
    }

    @Override
    public void showToast(String mag) {
        ToastUtil.shortShow(mag);
    }

    @Override
    public void showLoading(Context context, String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        // Unlike the loading text in the image screen, the caller's msg is shown here.
        DialogLoadingUtils.INSTANCE.showLoading(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }


    @Override
    public String getName() {
        // The pattern \s removes every whitespace character, including inner spaces and newlines,
        // so "Li Ming" is sent as "LiMing".
        return mUsername.getText().toString().replaceAll("\\s", "").replace("\n", "").trim();
    }

    @Override
    public String getPhone() {
        // The phone number is read from the stored user object rather than from any field on this
        // screen.
        return SputilForNyrc.getUser().getBody().getUserInfo().getPhoneNum();
    }

    @Override
    public void finishActivity() {
        // The name is stored locally before the events are posted, so subscribers reacting to
        // EventBusUserInfoChanged can read the new value.
        SputilForNyrc.putString("userTureName", getName());
        EventBusUtil.elderMessageMaybeChanged();
        EventBus.getDefault().postSticky(new EventBusUserInfoChanged());
        finish();
    }


    @Override
    public void tomcStart() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);//解绑EventBus
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Uses the same unchanged-name check as the title bar's back button, so both exits behave
        // alike.
        if (getIntent().getStringExtra("username").equals(mUsername.getText().toString().trim())) {
            super.onBackPressed();
        } else {
            showDialog(); //弹框提示
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
