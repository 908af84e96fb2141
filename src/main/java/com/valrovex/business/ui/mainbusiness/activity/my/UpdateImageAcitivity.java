/*
 * Shows a profile picture and lets the user pick and upload a new one: by default the logged-in
 * user's own avatar, or, when opened with FROM_LONGCLICK, a care object's avatar together with a
 * list of family address entries. onCreate copies the intent extras into fields before calling
 * init, initPresenter and initTitleBar, because all three branch on mFromType and mIsAdmin. The
 * presenter chosen in initPresenter drives the upload: the buttons call its chooseUpdateImage,
 * this view's chooseUpdateImage opens the album, and onActivityResult stores the picked file in
 * mFile and then calls startUpdateImage. In the long-click path a separate FamilyFullPresenter
 * fetches the family entries, which arrive through setFamilyMessage.
 */
package com.valrovex.business.ui.mainbusiness.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.valrovex.appbase.api.BaseApi;
import com.valrovex.appbase.baseui.activity.BaseActivity;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.appbase.tools.widget.TitleBar;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.eventbusbean.EventBusUserInfoChanged;
import com.valrovex.business.base.bean.reqbean.FamilyMessageReqData;
import com.valrovex.business.base.tool.utils.ChooseImgUtils;
import com.valrovex.business.mvp.contract.FamilyFullContract;
import com.valrovex.business.mvp.contract.UpdateImageContract;
import com.valrovex.business.mvp.presenter.FamilyFullPresenter;
import com.valrovex.business.mvp.presenter.UpdateImgPresenter;
import com.valrovex.business.mvp.presenter.UpdateOlderImgPresenter;
import com.valrovex.business.ui.mainbusiness.adapter.FamilyMessageAdapter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateImageAcitivity extends BaseActivity implements UpdateImageContract.View, FamilyFullContract.ViewGetFamilyMessage {


    private ImageView mShowImg;
    private ListView ltFamilyAddress;
    private UpdateImageContract.Present mUpdateImgPresenter;

    public static String CONNACTID = "connactId";

    private TitleBar mTitleBar;
    public static String IS_ADMIN = "isAdmin";
    /**
     * Only matters in the long-click path, where it decides whether either update button is
     * visible and which title is shown.
     */
    private boolean mIsAdmin;
    /**
     * Set by the saveChooseImg callback in onActivityResult and handed out by getFile; it stays
     * null until an image has been chosen.
     */
    private File mFile;
    private AlertDialog mDialogloading;

    public static String GENDER = "gender";   //老人性别

    /**
     * Defaults to 0 when the extra is absent, which selects the own-avatar path; only the value
     * FROM_LONGCLICK (1) selects the care object path.
     */
    private int mFromType;
    /**
     * 从长者头像长按进入
     */
    public static final int FROM_LONGCLICK = 1;
    public static String FROM_TYPE = "fromType";
    /**
     * A non-null value makes showUpdateImage use the gender-based placeholders instead of the
     * user's own avatar.
     */
    private String mCareObjectId;
    /**
     * Defaults to 1; the value 1 selects the man default images and any other value selects the
     * woman ones.
     */
    private int mGender;
    /**
     * Passed only to UpdateOlderImgPresenter; the own-avatar presenter does not take it.
     */
    private int mPosition;
    public static String POSITION = "position";
    public static String URL = "url";
    public static String IDENTUTY = "identity";     //身份



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(URL);
        mIsAdmin = intent.getBooleanExtra(IS_ADMIN, false);
        mFromType = intent.getIntExtra(FROM_TYPE, 0);
        // This extra is read with a literal key, unlike the others, which use the public constants
        // above.
        mCareObjectId = intent.getStringExtra("careObjectId");
        mGender = intent.getIntExtra(GENDER, 1);
        mPosition = intent.getIntExtra(POSITION, 0);
        String identify = intent.getStringExtra(IDENTUTY);
        String connactId = intent.getStringExtra(CONNACTID);
        // The extras must already be in fields at this point, since init, initPresenter and
        // initTitleBar all read mFromType, and initPresenter also reads mCareObjectId and
        // mPosition.
        init();
        initPresenter();
        initTitleBar();
        // For example, a long-click launch with a care object id and url "a.jpg" loads
        // IMAGE_MAIN_API + "a.jpg". If the id or url is missing, the gender default is shown and
        // no network load is made.
        if (mFromType == FROM_LONGCLICK) {
            if (mCareObjectId != null && url != null && !url.isEmpty()) {
                showUpdateImage(url);
            } else if (mGender == 1) {
                Picasso.get().load(R.mipmap.img_oldman_image_default).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mShowImg);
            } else {
                Picasso.get().load(R.mipmap.img_oldwoman_image_default).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mShowImg);
            }
        } else {
            // An empty url makes showUpdateImage fall back to the avatar path stored in UserUtils,
            // as long as no care object id was passed.
            showUpdateImage("");
        }

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void init() {
        mShowImg = (ImageView) findViewById(R.id.show_img);
        ltFamilyAddress = (ListView) findViewById(R.id.rv_family_address);
        mTitleBar = (TitleBar) findViewById(R.id.titlebar);
        Button updateImg = (Button) findViewById(R.id.btn_update_img);
        Button updateImg_formLongClick = (Button) findViewById(R.id.btn_update_img_from_longClick);
        // onFastClick is left empty, so only onSingleClick starts choosing an image.
        updateImg.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                mUpdateImgPresenter.chooseUpdateImage();

            }

            @Override
            protected void onFastClick() {

            }
        });
        // A non-admin who opens an elder's avatar may only view it, so the regular update button
        // is hidden.
        if (mFromType == FROM_LONGCLICK && !mIsAdmin) {
            updateImg.setVisibility(View.GONE);
        }
        updateImg_formLongClick.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onSingleClick() {
                mUpdateImgPresenter.chooseUpdateImage();
            }

            @Override
            protected void onFastClick() {

            }


        });
        // Both branches size the image the same way: dp_360 tall and full width. They differ only
        // in which button is shown and in whether family entries are fetched.
        if (mFromType == FROM_LONGCLICK) {
            ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) mShowImg.getLayoutParams();
            imgParams.height = (int) getResources().getDimension(R.dimen.dp_360);
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            imgParams.width = -1;
            mShowImg.setLayoutParams(imgParams);
            updateImg_formLongClick.setVisibility(View.VISIBLE);
            if (!mIsAdmin) {
                updateImg_formLongClick.setVisibility(View.GONE);
            }
            // This presenter is held only locally; its result comes back through setFamilyMessage.
            FamilyFullPresenter familyFullPresenter = new FamilyFullPresenter(this);
            familyFullPresenter.getFamilyMessage();


        } else {
            ConstraintLayout.LayoutParams imgParams = (ConstraintLayout.LayoutParams) mShowImg.getLayoutParams();
            imgParams.height = (int) getResources().getDimension(R.dimen.dp_360);
            imgParams.width = -1;
            mShowImg.setLayoutParams(imgParams);
            updateImg_formLongClick.setVisibility(View.GONE);
            updateImg.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        mTitleBar.setLeftTextSize(getResources().getDimension(R.dimen.sp_15));
        mTitleBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        if (mFromType == FROM_LONGCLICK) {
            if(mIsAdmin){
                mTitleBar.setTitle("更换长者头像、查看家庭地址信息");
            }else {
                mTitleBar.setTitle("查看长者头像、家庭地址信息");
            }
        } else {
            mTitleBar.setTitle("我的-" + getString(R.string.modify_person_info) + "-本人头像");
        }

        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.mipmap.img_back);
        mTitleBar.setLeftClickListener(view -> finish());
    }

    //初始化mPresenter
    private void initPresenter() {
        // The elder presenter needs the care object id and list position, while the own-avatar
        // presenter takes no arguments. attachView must follow so that callbacks such as getFile
        // and showUpdateImage reach this activity.
        if (mFromType == FROM_LONGCLICK) {
            mUpdateImgPresenter = new UpdateOlderImgPresenter(mCareObjectId, mPosition);

        } else {
            mUpdateImgPresenter = new UpdateImgPresenter();
        }
        mUpdateImgPresenter.attachView(this);
    }


    @Override
    protected void initActivity() {

    }


    @Override
    public int getlayoutId() {
        return R.layout.activity_update_image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理返回的data,获取选择的图片的路径
        if (requestCode == 2) {
            // getFile returns whatever saveChooseImg last stored, so the file must be saved before
            // startUpFile triggers the presenter's upload.
            ChooseImgUtils.chooseImgResult(this, data, new ChooseImgUtils.ChooseImgBackListern() {
                @Override
                public void onError() {
                }

                @Override
                public void startUpFile() {
                    //开始上传
                    mUpdateImgPresenter.startUpdateImage();
                }

                @Override
                public void saveChooseImg(File file) {
                    //函数得到选择文件生成的file
                    mFile = file;
                }


            });


        }
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public void chooseUpdateImage() {
        //点击更换选择图片
        ChooseImgUtils.openAlbum(this);
    }

    @Override
    public void showToast(String mag) {
        ToastUtil.shortShow(mag);
        // Only the exact KEY_SUSSCESS text counts as success. The event is posted sticky, so
        // screens that subscribe later still see that the user info changed.
        if (mag.equals(KEY_SUSSCESS)) {
            //修改用户头像成功
            EventBusUserInfoChanged eventBusUserInfoChanged = new EventBusUserInfoChanged();
            EventBus.getDefault().postSticky(eventBusUserInfoChanged);
        }
    }

    public static final String KEY_SUSSCESS = "更换成功";

    @Override
    public void showLoading(Context context, String msg, boolean cancelable, boolean canceledOnTouchOutside) {

        // The msg argument is ignored, and a fixed waiting text is always shown.
        DialogLoadingUtils.INSTANCE.showLoading(context, "请稍后");
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public void showUpdateImage(String imgUrl) {
        // There are three cases. An empty url with no care object loads the stored own avatar, or
        // the default user image if none is stored. Any care object id loads the url with a gender
        // placeholder. Anything else loads the url with the user placeholder. For example, url
        // "x.png" with care object id "7" and gender 2 shows the woman placeholder while
        // IMAGE_MAIN_API + "x.png" loads.
        if (TextUtils.isEmpty(imgUrl) && mCareObjectId == null) {
            //加载本人头像

            String displayImageUrl = UserUtils.getDisPlayImageUrl();
            if (TextUtils.isEmpty(displayImageUrl)) {
                Picasso.get().load(R.mipmap.img_defautuserimage).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mShowImg);
            } else {
                // The memory cache is skipped for both reads and writes, so each call fetches the
                // image again instead of reusing a bitmap kept in memory for the same URL.
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + displayImageUrl).placeholder(R.mipmap.img_defautuserimage)
                        .error(R.mipmap.img_image_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mShowImg);

            }
        } else if (mCareObjectId != null) {
            if (mGender == 1) { //男
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + imgUrl)
                        .placeholder(R.mipmap.img_oldman_image_default)
                        .error(R.mipmap.img_image_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(mShowImg);
            } else {
                Picasso.get().load(BaseApi.IMAGE_MAIN_API + imgUrl)
                        .placeholder(R.mipmap.img_oldwoman_image_default)
                        .error(R.mipmap.img_image_error)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(mShowImg);
            }
        } else {
            //加载家庭或者本人头像
            Picasso.get().load(BaseApi.IMAGE_MAIN_API + imgUrl).placeholder(R.mipmap.img_defautuserimage)
                    .error(R.mipmap.img_image_error)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(mShowImg);

        }



    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy so that it stops calling back into this
        // finishing activity.
        EventBus.getDefault().unregister(this);
        mUpdateImgPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public String getCareobjectId() {
        return mCareObjectId;
    }

    @Override
    public void setFamilyMessage(List<FamilyMessageReqData.BodyBean.DataBean> dataBeans) {

        // A null or empty list leaves the ListView without an adapter, so nothing is shown.
        if (dataBeans != null && dataBeans.size() > 0) {
            FamilyMessageAdapter adapter = new FamilyMessageAdapter(dataBeans, this);
            ltFamilyAddress.setAdapter(adapter);
        }
    }
}
