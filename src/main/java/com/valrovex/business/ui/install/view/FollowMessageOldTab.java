/*
 * Inflates a list-row layout and turns taps on its parts into calls on a single
 * FollowMessageTabClick listener, always passing the row itself so the listener can read the
 * relation id, care object id and other strings stored on it. These strings sit in plain fields
 * filled by the caller, while the name lives only in its TextView. A tap on the content area first
 * checks the swipe menu's shared state cache and, if a menu is open to the right, closes this
 * row's menu instead of reporting the tap. The listener must be set before taps are reported;
 * until then the buttons do nothing.
 */
package com.valrovex.business.ui.install.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.normal.State;
import com.valrovex.business.base.tool.utils.PicassoUtil;

public class FollowMessageOldTab extends LinearLayout {

    ShapeableImageView oldmanimage;
    TextView oldmanname;
    LinearLayout topArea, lin1;
    TextView delete;
    LinearLayout enterFamilyGroup;
    LinearLayout enterFollowGroup;
    LinearLayout wechatShare;
    ImageView enter;
    TextView share;
    TextView mCancelCare;
    /**
     * Null until setFollowTabClick is called, which is why every handler checks it before calling.
     */
    private FollowMessageTabClick followTabClick;// 监听接口
    /**
     * Decides whether a content tap goes to click or to cantotClic; starts as true, so rows are
     * clickable unless the caller turns it off.
     */
    private boolean isCanSlick = true;
    private String relationId;
    private String careObjectId;
    private String releation;
    private String indenty;
    private String oldmanImage;
    public boolean mLockOnTouch = false;
    /**
     * Swipe container from the inflated layout; a content tap closes it when a menu is open, and
     * setCanSlide switches its sliding on or off.
     */
    EasySwipeMenuLayout es;

    /**
     * All wiring happens here, so the two shorter constructors delegate to this one; each view
     * lookup must come after the inflate call because findViewById only finds the children that
     * inflate adds to this row.
     */
    public FollowMessageOldTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.followmessageoldtab, this);

        oldmanimage = findViewById(R.id.oldmanimage);
        oldmanname = findViewById(R.id.oldmanname);
        topArea = findViewById(R.id.top_area);
        lin1 = findViewById(R.id.content);
        delete = findViewById(R.id.right);
        es = findViewById(R.id.es);
        enterFamilyGroup = findViewById(R.id.enterFamilyGroup);
        enterFollowGroup = findViewById(R.id.enterFollowGroup);
        wechatShare = findViewById(R.id.wechatShare);
        enter = findViewById(R.id.enter);
        share = findViewById(R.id.share);
        mCancelCare = findViewById(R.id.cancel_care);

        lin1.setOnClickListener(view -> {
            if (followTabClick != null) {
                // The cache is read through the companion object, so it is shared by every swipe
                // layout, not kept per row; a null cache means no state is recorded and the tap is
                // reported straight away.
                if (EasySwipeMenuLayout.Companion.getStateCache() != null) {
                    // Example: with some row swiped open (RIGHTOPEN), tapping this row's content
                    // calls resetStatus on this row's es and returns, so neither click nor
                    // cantotClic fires for that tap.
                    if (EasySwipeMenuLayout.Companion.getStateCache().equals(State.RIGHTOPEN)) {
                        es.resetStatus();
                        return;
                    }
                    if (isCanSlick) {
                        followTabClick.click(this);
                    } else {
                        followTabClick.cantotClic(this);
                    }
                } else {
                    if (isCanSlick) {
                        followTabClick.click(this);
                    } else {
                        followTabClick.cantotClic(this);
                    }
                }
            } else {
                ToastUtil.shortShow("img_image_error");
            }
        });


        // Only onSingleClick forwards to the listener; onFastClick is left empty, so taps the base
        // listener routes there are dropped.
        delete.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                if (followTabClick != null)
                    followTabClick.delete(FollowMessageOldTab.this);
            }
        });

        // Calls the same delete callback as the delete view, so the listener cannot tell which of
        // the two was tapped.
        mCancelCare.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                if (followTabClick != null)
                    followTabClick.delete(FollowMessageOldTab.this);
            }
        });
        enterFamilyGroup.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                if (followTabClick != null)
                    followTabClick.enterFamilyGroup(FollowMessageOldTab.this);
            }
        });
        enterFollowGroup.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                if (followTabClick != null)
                    followTabClick.enterFollowGroup(FollowMessageOldTab.this);
            }
        });
        wechatShare.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                if (followTabClick != null)
                    followTabClick.shareOldmanByWechat(FollowMessageOldTab.this);
            }
        });
        // Unlike wechatShare this calls shareOldmanByCareObjectId; both pass the row, so the
        // listener reads whatever values it needs through the getters.
        share.setOnClickListener(new UnFastClickListener() {
            @Override
            protected void onFastClick() {

            }

            @Override
            protected void onSingleClick() {
                if (followTabClick != null)
                    followTabClick.shareOldmanByCareObjectId(FollowMessageOldTab.this);
            }
        });

    }

    /**
     * Chains to the three-argument constructor with null attributes and a defStyle of 0.
     */
    public FollowMessageOldTab(Context context) {
        this(context, null);
    }

    public FollowMessageOldTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }


    public void setFollowTabClick(FollowMessageTabClick followTabClick) {
        this.followTabClick = followTabClick;
    }


    /**
     * Affects only content taps; the delete, cancel, group and share buttons still reach the
     * listener whatever this is set to.
     */
    public void setCanSlick(boolean canSlick) {
        isCanSlick = canSlick;
    }

    public boolean getCanClick() {
        return isCanSlick;
    }

    /**
     * Hides only the enter arrow; no other view changes.
     */
    public void shareShow() {
        enter.setVisibility(View.GONE);
    }

    public void setCanSlide(boolean canSlide) {
        es.setIsCanSlide(canSlide);
    }

    /**
     * Keeps the URL so getoldmanImage can return it later, then passes it with resId to
     * PicassoUtil to load into the avatar view.
     */
    public void setOldmanImage(String userImage, int resId) {
        oldmanImage = userImage;
        PicassoUtil.setDefaulAvatar(this.getContext(), userImage, oldmanimage, resId);
    }

    /**
     * Each callback receives the row that raised it, so one listener can serve many rows.
     */
    public interface FollowMessageTabClick {
        void click(FollowMessageOldTab followMessageTab);

        void cantotClic(FollowMessageOldTab followMessageTab);

        void delete(FollowMessageOldTab followMessageTab);

        void enterFamilyGroup(FollowMessageOldTab followMessageTab);

        void enterFollowGroup(FollowMessageOldTab followMessageTab);

        void shareOldmanByWechat(FollowMessageOldTab followMessageTab);

        void shareOldmanByCareObjectId(FollowMessageOldTab followMessageTab);
    }

    public String getReleation() {
        return releation;
    }

    public void setReleation(String releation) {
        this.releation = releation;
    }

    public String getIndenty() {
        return indenty;
    }

    public void setIndenty(String indenty) {
        this.indenty = indenty;
    }

    public String getoldmanImage() {
        return this.oldmanImage;
    }

    public void setCareObjectId(String id) {
        this.careObjectId = id;
    }

    /**
     * The name is held only by the TextView, so getName returns whatever text was last shown.
     */
    public void setName(String name) {
        this.oldmanname.setText(name);
    }

    public String getName() {
        return this.oldmanname.getText().toString();
    }

    public String getCareObjectId() {
        return this.careObjectId;
    }
}
