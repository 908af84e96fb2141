/*
 * Shows one user's message history in a RecyclerView as text, image, voice and recalled rows, and
 * lets the user copy, replay or recall their own messages. getItemViewType maps each entry's
 * status, isText and fileType to a view type; onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it with a time label, the user's avatar and the content. Long presses go
 * through logClick, which records currentPosition and opens a popup menu. Recall is handled by
 * MessageProcessPresenter, which uses this adapter as its view: it reads getRecordId and then
 * calls revocateSuccess, which marks the entry recalled and redraws the list. Voice playback state
 * is shared across rows through isPlaying, playingPosition and playingRecordAnim.
 */
package com.valrovex.business.ui.mainbusiness.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.valrovex.appbase.api.BaseApi;
import com.valrovex.appbase.listener.UnFastClickListener;
import com.valrovex.appbase.tools.util.DayUtil;
import com.valrovex.appbase.tools.util.DialogLoadingUtils;
import com.valrovex.appbase.tools.util.PopuWindowUtil;
import com.valrovex.appbase.tools.util.SputilForNyrc;
import com.valrovex.appbase.tools.util.ToastUtil;
import com.valrovex.appbase.tools.util.UserUtils;
import com.valrovex.appbase.tools.view.MyGridView;
import com.valrovex.business.R;
import com.valrovex.business.base.bean.reqbean.HistoryMessageReqData;
import com.valrovex.business.base.tool.utils.ViewUtils;
import com.valrovex.business.mvp.contract.MessageProcessContract;
import com.valrovex.business.mvp.presenter.MessageProcessPresenter;
import com.valrovex.business.ui.mainbusiness.activity.my.ImageShowActivity;
import com.valrovex.business.ui.mainbusiness.activity.my.voice.MediaManger;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MessageProcessContract.ViewRevocation {

    private static final String TAG = "MessageRecycleViewAdapt";
    private AlertDialog alertDialog;
    /**
     * Animation view of the row now playing, so its icon can be reset when playback stops or
     * another row starts.
     */
    private View playingRecordAnim;
    /**
     * Message entries shown by position; revocateSuccess changes an entry's status in place.
     */
    private final List<HistoryMessageReqData.BodyBean.DataBean> list;
    private final Context mContext;
    /**
     * Image URLs passed as JSON to ImageShowActivity; an image row's index in this list comes from
     * calculation.
     */
    private final List<String> imageList;
    private String userImageUrl = "";
    /**
     * View type codes: 1 for text, 100 for image, 200 for voice and 300 for recalled;
     * onCreateViewHolder treats ISFILE (0) like any unknown code and builds a text row.
     */
    private final int ISNOTEILE = 1;
    private final int ISFILE = 0;
    private final int ISFILE_PNG = 100;
    private final int ISFILE_ARM = 200;
    private final int HAS_REVOCATION = 300;
    /**
     * Playback state shared by all voice rows; playingPosition is -1 when nothing plays.
     */
    private boolean isPlaying = false;
    private int playingPosition = -1;
    /**
     * Entry last long-pressed, set in logClick and read back by getRecordId and revocateSuccess
     * during recall.
     */
    private int currentPosition;
    /**
     * 音频管理器
     */
    private final AudioManager mAudioManager;

    /**
     * Voice bubble width bounds used in onBindViewHolder to scale the bubble by duration.
     */
    private final float maxitemwidth;
    private final float minitemwidth;

    /**
     * The presenter gets this adapter as its ViewRevocation, so recall calls come back into
     * getRecordId, revocateSuccess and the loading methods.
     */
    private final MessageProcessPresenter messageProcessPresenter;

    public MessageRecycleViewAdapter(List<HistoryMessageReqData.BodyBean.DataBean> list, List<String> imageList, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        this.imageList = imageList;
        if (TextUtils.isEmpty(UserUtils.getDisPlayImageUrl())) {
            // no picture: Picasso takes null for the placeholder (it rejects "")
            this.userImageUrl = null;
        } else {
            this.userImageUrl = BaseApi.IMAGE_MAIN_API + UserUtils.getDisPlayImageUrl();
        }
        // The AudioManager is taken from the application context; setSpeakerphoneOn uses it to
        // switch output before each playback.
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        //得到屏幕宽度
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Dimension resources converted to pixels, so the width formula works in pixels.
        maxitemwidth = mContext.getResources().getDimension(R.dimen.dp_140);
        minitemwidth = mContext.getResources().getDimension(R.dimen.dp_80);

        messageProcessPresenter = new MessageProcessPresenter(this);
    }

    /**
     * Holds the views of a plain text row, inflated from liebiao_message_text.
     */
    static class ViewHolderText extends RecyclerView.ViewHolder {
        TextView time;
        ShapeableImageView userImage;
        TextView message;
        LinearLayout smsShow;

        ViewHolderText(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            userImage = view.findViewById(R.id.userImage);
            message = view.findViewById(R.id.message);
            smsShow = view.findViewById(R.id.smsShow);
        }
    }
    /**
     * Looks up the same view ids as a text row but belongs to the recalled-message layout.
     */
    static class ViewHolderTextRevocation extends RecyclerView.ViewHolder {
        TextView time;
        ShapeableImageView userImage;
        TextView message;
        LinearLayout smsShow;

        ViewHolderTextRevocation(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            userImage = view.findViewById(R.id.userImage);
            message = view.findViewById(R.id.message);
            smsShow = view.findViewById(R.id.smsShow);
        }
    }


    /**
     * Image row with a grid of every attached image plus a single preview of the first one.
     */
    static class ViewHolderPng extends RecyclerView.ViewHolder {
        TextView time;
        MyGridView gradview;
        ShapeableImageView userImage;
        ImageView image;
        LinearLayout smsShow;
        LinearLayout llGroup;

        ViewHolderPng(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            userImage = view.findViewById(R.id.userImage);
            gradview = view.findViewById(R.id.gradview);
            smsShow = view.findViewById(R.id.smsShow);
            llGroup = view.findViewById(R.id.llGroup);
            image = view.findViewById(R.id.image);
        }


    }

    /**
     * Voice row: a clickable bubble with an animation view and a duration label.
     */
    static class ViewHolderVoice extends RecyclerView.ViewHolder {
        TextView time;
        ShapeableImageView userImage;
        View idRecordAnim;
        TextView idRecordText;

        LinearLayout ll_voic;

        ViewHolderVoice(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            userImage = view.findViewById(R.id.userImage);
            idRecordAnim = view.findViewById(R.id.id_record_anim);
            idRecordText = view.findViewById(R.id.id_record_text);
            ll_voic = view.findViewById(R.id.ll_voic);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An ISFILE code breaks out of the switch, and any unknown code, including the -1 from
        // getItemViewType, falls to the text layout below.
        switch (viewType) {
            case ISNOTEILE:
                return new ViewHolderText(LayoutInflater.from(parent.getContext()).inflate(R.layout.liebiao_message_text, parent, false));
            case ISFILE:
                break;
            case ISFILE_PNG:
                return new MessageRecycleViewAdapter.ViewHolderPng(LayoutInflater.from(parent.getContext()).inflate(R.layout.liebiao_message_png, parent, false));
            case ISFILE_ARM:
                return new MessageRecycleViewAdapter.ViewHolderVoice(LayoutInflater.from(parent.getContext()).inflate(R.layout.liebiao_message_voice, parent, false));
            case  HAS_REVOCATION:
                return new MessageRecycleViewAdapter.ViewHolderTextRevocation(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_has_revocation_right, parent, false));


        }
        return new ViewHolderText(LayoutInflater.from(parent.getContext()).inflate(R.layout.liebiao_message_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String timeStamp = "";

        // sendTime holds seconds; appending "000" turns it into milliseconds for the day checks,
        // so "1700000000" becomes 1700000000000.
        if (DayUtil.isToday(Long.parseLong(this.list.get(position).getSendTime() + "000"))) {
            timeStamp = DayUtil.timeStamp2Date(String.valueOf(this.list.get(position).getSendTime()), "HH:mm");
        } else {
            if (DayUtil.isYesterDay(Long.parseLong(this.list.get(position).getSendTime() + "000"))) {
                timeStamp = "昨天 " + DayUtil.timeStamp2Date(String.valueOf(this.list.get(position).getSendTime()), "HH:mm");
            } else {
                // Messages older than yesterday pass an empty pattern, which leaves the format
                // choice to DayUtil.
                timeStamp = DayUtil.timeStamp2Date(String.valueOf(this.list.get(position).getSendTime()), "");
            }
        }

        if(holder instanceof ViewHolderTextRevocation){
            ViewHolderTextRevocation  revocationHolder = (ViewHolderTextRevocation) holder;
            revocationHolder.time.setVisibility(View.VISIBLE);
            revocationHolder.message.setText(this.list.get(position).getInfoDesc());
            // The recalled row always shows this fixed notice, whatever text the entry holds.
            revocationHolder.message.setText("你撤回了一条消息");
            revocationHolder.message.setBackgroundResource(R.color.qianhuise1);
            Picasso.get().load(userImageUrl).placeholder(R.mipmap.img_defautuserimage).into(revocationHolder.userImage);
            revocationHolder.time.setText(timeStamp);
            // The first row always keeps its time label; later rows hide it when sent under 300
            // seconds after the row above, so send times of 100 and 250 hide it and 100 and 500
            // show it.
            if (position == 0) {

            } else {
                if (Long.parseLong(this.list.get(position).getSendTime()) - Long.parseLong(this.list.get(position - 1).getSendTime()) < 300) {
                    revocationHolder.time.setVisibility(View.GONE);
                } else {
                    revocationHolder.time.setVisibility(View.VISIBLE);
                }
            }



        }else if (holder instanceof ViewHolderText) {
            ViewHolderText textHolder = (ViewHolderText) holder;
            textHolder.time.setVisibility(View.VISIBLE);
            textHolder.message.setText(this.list.get(position).getInfoDesc());
            if (this.list.get(position).getStatus().equals("2")) {
                textHolder.message.setText("消息已撤回");
                textHolder.message.setBackgroundResource(R.color.qianhuise1);
            }
            Picasso.get().load(userImageUrl).placeholder(R.mipmap.img_defautuserimage).into(textHolder.userImage);
            textHolder.time.setText(timeStamp);
            if (position == 0) {

            } else {
                if (Long.parseLong(this.list.get(position).getSendTime()) - Long.parseLong(this.list.get(position - 1).getSendTime()) < 300) {
                    textHolder.time.setVisibility(View.GONE);
                } else {
                    textHolder.time.setVisibility(View.VISIBLE);
                }
            }
            // Looks up the row position when the press happens rather than at bind time, so the
            // menu acts on the right entry even if rows have shifted since.
            textHolder.message.setOnLongClickListener(v -> {
                logClick(holder.getAbsoluteAdapterPosition(), v, ISNOTEILE, holder);
                return true;
            });

        } else if (holder instanceof ViewHolderPng) {
            MessageRecycleViewAdapter.ViewHolderPng imageHolder = (MessageRecycleViewAdapter.ViewHolderPng) holder;

            imageHolder.time.setVisibility(View.VISIBLE);
            // Image rows always use the full date format and skip the today and yesterday forms
            // used by the other row types.
            imageHolder.time.setText(DayUtil.timeStamp2Date(String.valueOf(this.list.get(position).getSendTime()), ""));

            if (position == 0) {

            } else {
                if (Long.parseLong(this.list.get(position).getSendTime()) - Long.parseLong(this.list.get(position - 1).getSendTime()) < 300) {
                    imageHolder.time.setVisibility(View.GONE);
                } else {
                    imageHolder.time.setVisibility(View.VISIBLE);
                }
            }
            // Collects every attached file URL; the grid shows them all, and the first one, when
            // present, fills the single preview image.
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < this.list.get(position).getFileList().size(); i++) {
                urlList.add(this.list.get(position).getFileList().get(i).getFileUrl());
            }
            Picasso.get().load(userImageUrl).placeholder(R.mipmap.img_defautuserimage).into(imageHolder.userImage);
            MessageHistoryGradviewAdapter messageHistoryGradviewAdapter = new MessageHistoryGradviewAdapter(mContext, urlList);
            if(urlList.size()>0){
                Picasso.get().load(BaseApi.IMAGE_MAIN_API+urlList.get(0)).placeholder(R.mipmap.img_image_error).into(imageHolder.image);
            }
            imageHolder.gradview.setAdapter(messageHistoryGradviewAdapter);
            imageHolder.image.setOnClickListener(new UnFastClickListener() {
                @Override
                protected void onSingleClick() {
                    Bundle bundle = new Bundle();
                    bundle.putString("msgBundle", new Gson().toJson(imageList));
                    Intent intent1 = new Intent(mContext, ImageShowActivity.class);
                    intent1.putExtra("bundle", bundle);
                    // The viewer index is this position minus earlier text and voice entries; with
                    // text, image, voice, image at positions 0 to 3, position 3 gives 3 minus 2,
                    // which is 1.
                    intent1.putExtra("postion", position-calculation(position));
                    mContext.startActivity(intent1);
                }

                @Override
                protected void onFastClick() {

                }
            });

            //图片长按事件
            imageHolder.image.setOnLongClickListener(v -> {
                // Uses the position captured at bind time, unlike text rows, which look it up when
                // the long press happens.
                logClick(position, v, ISFILE_PNG, holder);
                return true;
            });


        } else if (holder instanceof ViewHolderVoice) {
            MessageRecycleViewAdapter.ViewHolderVoice voiceHolder = (MessageRecycleViewAdapter.ViewHolderVoice) holder;
            voiceHolder.time.setVisibility(View.VISIBLE);
            voiceHolder.time.setText(timeStamp);
            if (position == 0) {

            } else {
                if (Long.parseLong(this.list.get(position).getSendTime()) - Long.parseLong(this.list.get(position - 1).getSendTime()) < 300) {
                    voiceHolder.time.setVisibility(View.GONE);
                } else {
                    voiceHolder.time.setVisibility(View.VISIBLE);
                }
            }

            Picasso.get().load(userImageUrl).placeholder(R.mipmap.img_defautuserimage).into(voiceHolder.userImage);
            // Only the first attached file is read; its duration is shown with two apostrophes as
            // a seconds mark.
            voiceHolder.idRecordText.setText(this.list.get(position).getFileList().get(0).getDuration() + "''");
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) voiceHolder.ll_voic.getLayoutParams();
            // The width grows linearly with duration: 0 seconds gives minitemwidth, 30 adds half
            // of maxitemwidth, and 60 adds all of it.
            lp.width = (int) (minitemwidth + (maxitemwidth / 60f) * Integer.parseInt(this.list.get(position).getFileList().get(0).getDuration()));
            voiceHolder.ll_voic.setLayoutParams(lp);
            voiceHolder.ll_voic.setOnClickListener(new UnFastClickListener() {
                @Override
                protected void onSingleClick() {
                    // A normal tap plays through the loudspeaker; the popup's first menu item can
                    // replay through the earpiece instead.
                    setSpeakerphoneOn(true);
                    playVoice(position, holder);
                }

                @Override
                protected void onFastClick() {

                }
            });

            voiceHolder.ll_voic.setOnLongClickListener(v -> {
                logClick(position, v, ISFILE_ARM, holder);
                return true;
            });


        }
    }

    /**
     * Toggles playback: a tap on the playing row stops it, and a tap on another row stops the
     * current clip and starts the new one; state updates happen in the MediaManger callbacks.
     */
    private void playVoice(int position, RecyclerView.ViewHolder holder) {

        try {
            // Any clip already playing is released and its icon reset before anything else, so two
            // rows never animate at once.
            if (isPlaying) {
                MediaManger.getInstance().realse();
                playingRecordAnim.setBackgroundResource(R.mipmap.img_start_voice);
            }
            // Same row tapped again: playback stays stopped and the method returns without
            // starting it again.
            if (isPlaying && position == playingPosition) {
                MediaManger.getInstance().realse();
                playingRecordAnim.setBackgroundResource(R.mipmap.img_start_voice);
                isPlaying = false;
                return;
            }


            // The audio URL is the API base plus the first file's path; the second argument is
            // passed as an empty string.
            MediaManger.getInstance().palysound(BaseApi.IMAGE_MAIN_API + list.get(position).getFileList().get(0).getFileUrl(), "", new MediaManger.MediaClick() {

                @Override
                public void startPlay() {
                    // Playback state is recorded only once MediaManger reports a start, so a
                    // failed start leaves the previous values cleared.
                    isPlaying = true;
                    playingRecordAnim = ((ViewHolderVoice) holder).idRecordAnim;
                    playingPosition = position;
                    ((ViewHolderVoice) holder).idRecordAnim.setBackgroundResource(R.drawable.play);
                    AnimationDrawable drawable = (AnimationDrawable) ((ViewHolderVoice) holder).idRecordAnim.getBackground();
                    drawable.start();
                }

                @Override
                public void completePaly() {
                    ((ViewHolderVoice) holder).idRecordAnim.setBackgroundResource(R.mipmap.img_start_voice);
                    isPlaying = false;
                    playingPosition = -1;
                    MediaManger.getInstance().realse();
                }

            }, mediaPlayer -> {
                ((ViewHolderVoice) holder).idRecordAnim.setBackgroundResource(R.mipmap.img_start_voice);
                isPlaying = false;
                playingPosition = -1;
            });


        } catch (IOException e) {
            // On IOException the shared state is cleared and a "voice playback failed" toast is
            // shown.
            e.printStackTrace();
            isPlaying = false;
            playingPosition = -1;
            ToastUtil.shortShow("语音播放失败");
        }
    }

    /**
     * 设置是否使用扬声器播放，true为扬声器播放，false为听筒播放
     */
    void setSpeakerphoneOn(boolean on) {
        // Speaker output pairs MODE_NORMAL with the speakerphone on; earpiece output turns it off
        // and switches to MODE_IN_COMMUNICATION.
        if (on) {
            mAudioManager.setMode(AudioManager.MODE_NORMAL);
            mAudioManager.setSpeakerphoneOn(true);
        } else {
            mAudioManager.setSpeakerphoneOn(false);// 关闭扬声器
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
    }

    /**
     * The popup from the last long press, kept so revocateSuccess can dismiss it after a recall.
     */
    PopupWindow popupWindow = null;

    /**
     * Builds and shows the long-press menu; isgilf is the row's view type and decides which items
     * appear and what the first item does.
     */
    private void logClick(int position, View v, int isgilf, RecyclerView.ViewHolder holder) {
        // Stored before the ownership check, so getRecordId reads this entry when a recall
        // follows.
        MessageRecycleViewAdapter.this.currentPosition = position;
        popupWindow = PopuWindowUtil.ceratePopuWindow(mContext, R.layout.item_recocation, true);

        popupWindow.setFocusable(true);
        TextView tv_menu_one = popupWindow.getContentView().findViewById(R.id.tv_menu_one);
        TextView tv_menu_two = popupWindow.getContentView().findViewById(R.id.tv_menu_two);
        Logger.d("logClick: zhje " + list.get(position).getRelativePhone().equals(SputilForNyrc.getUser().getBody().getUserInfo().getPhoneNum()));
        // Only messages sent from the logged-in user's own phone number and not yet recalled get a
        // menu; otherwise the method returns before the popup is shown.
        if (!list.get(position).getRelativePhone().equals(SputilForNyrc.getUser().getBody().getUserInfo().getPhoneNum()) || list.get(position).getStatus().equals("2")) {

            return; //不是自己发出去的
        } else {
            Logger.d("logClick: -" + list.get(position).getSendTime());
            long currentTimeStamp = System.currentTimeMillis() / 1000;

            long sendeTime = Long.parseLong(list.get(position).getSendTime());
            Logger.d("logClick: -----");
            // Text rows show the first item as copy; image rows hide it and restyle the second
            // item; voice rows hide the first item after setting its label to earpiece playback.
            if (isgilf == ISNOTEILE) {
                tv_menu_one.setVisibility(View.VISIBLE);
            } else if (isgilf == ISFILE_PNG) {
                tv_menu_one.setVisibility(View.GONE);
                tv_menu_two.setBackgroundResource(R.mipmap.img_copy);
                tv_menu_two.setVisibility(View.VISIBLE);

                tv_menu_two.setPadding(tv_menu_two.getLeft(), (int) MessageRecycleViewAdapter.this.mContext.getResources().getDimension(R.dimen.dp_3), tv_menu_two.getRight(), 0);
                Logger.d("logClick: --------");
            } else {
                tv_menu_one.setVisibility(View.GONE);
                tv_menu_one.setText("听筒播放");
                tv_menu_two.setBackgroundResource(R.mipmap.img_copy);
                tv_menu_two.setPadding(tv_menu_two.getLeft(), (int) MessageRecycleViewAdapter.this.mContext.getResources().getDimension(R.dimen.dp_3), tv_menu_two.getRight(), 0);
            }


            tv_menu_one.setOnClickListener(new UnFastClickListener() {
                @Override
                protected void onSingleClick() {
                    // For text the first item copies the message body to the clipboard; for any
                    // other type it replays the clip through the earpiece.
                    if (isgilf == ISNOTEILE) {
                        popupWindow.dismiss();

                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建ClipData对象
                        ClipData clip = ClipData.newPlainText(list.get(position).getInfoDesc(), list.get(position).getInfoDesc());
                        //添加ClipData对象到剪切板中
                        clipboard.setPrimaryClip(clip);
                        ToastUtil.shortShow("复制成功");

                    } else {
                        setSpeakerphoneOn(false);// 听筒播放
                        playVoice(position, holder);

                    }
                }

                @Override
                protected void onFastClick() {

                }
            });

            tv_menu_two.setOnClickListener(new UnFastClickListener() {
                @Override
                protected void onSingleClick() {
                    // The second item asks the presenter to recall the message; the presenter
                    // reads getRecordId and reports back through revocateSuccess.
                    messageProcessPresenter.revocationTerminal();

                }

                @Override
                protected void onFastClick() {

                }
            });

           // The popup is shown first and then dismissed at once if both items are hidden, so a
           // row with no menu items gets no visible popup.
           ViewUtils.popwindowShowOnView(v, popupWindow, 0);
            if (tv_menu_one.getVisibility() == View.GONE && tv_menu_two.getVisibility() == View.GONE) {
                popupWindow.dismiss();


            }
        }
    }


    /**
     * Counts entries before endPosition that are text or voice (isText "0" with fileType "2");
     * subtracting the count from the position leaves the number of other entries before it, which
     * is used as the image index.
     */
    private int calculation(int endPosition) {
        int count = 0;
        for (int i = 0; i < endPosition; i++) {
            if ("1".equals(list.get(i).getIsText()) || (list.get(i).getIsText().equals("0") && list.get(i).getFileType().equals("2"))) {
                count++;
            }
        }

        return count;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {

        // A status of "2" marks a recalled entry and takes priority over the content type, so a
        // recalled image or voice message renders as a recalled row.
        if(list.get(position).getStatus().equals("2")){
            return HAS_REVOCATION;
        }

        // isText "1" is text; isText "0" uses fileType, with "1" for image and "2" for voice.
        switch (list.get(position).getIsText()) {
            case "1":
                return ISNOTEILE;
            case "0":
                if (list.get(position).getFileType().equals("1")) {
                    return ISFILE_PNG;
                } else if (list.get(position).getFileType().equals("2")) {
                    return ISFILE_ARM;
                }
            // A file entry with any other fileType, or any other isText value, reaches the return
            // of -1 below, which onCreateViewHolder renders as a text row.
            default:
        }

        return -1;
    }

    @Override
    public Context getContext() {
        return this.mContext;
    }

    @Override
    public void showToast(String message) {
        ToastUtil.shortShow(message);
    }

    @Override
    public void showLoading(Context context, String str, boolean cancel, boolean outsideCancel) {
        // Always shows the fixed "please wait" text with the default dialog settings; the message
        // and cancel flags passed in are not used.
        DialogLoadingUtils.INSTANCE.showLoading(context, "请稍后");
    }

    @Override
    public void hideLoading() {
        DialogLoadingUtils.INSTANCE.cancel();
    }

    @Override
    public String getRecordId() {

        // Gives the presenter the share id of the entry last long-pressed, which is the message to
        // recall.
        return list.get(currentPosition).getShareId();
    }




    @Override
    public void revocateSuccess() {
        if(popupWindow!=null){
            popupWindow.dismiss();
        }

        // Marks the entry as recalled in the shared list; the full refresh then makes
        // getItemViewType return HAS_REVOCATION and rebind it as a recalled row.
        list.get(currentPosition).setStatus("2");

        notifyDataSetChanged();

    }

    @Override
    public String getCareObjectId() {
        // Both remaining ViewRevocation getters return null in this adapter.
        return null;
    }

    @Override
    public String getRevokeType() {
        return null;
    }
}
