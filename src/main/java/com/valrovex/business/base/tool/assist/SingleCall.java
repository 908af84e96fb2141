/*
 * Offers a call-mode choice for one contact and starts the matching SIP call screen. A caller
 * builds an instance through getSingleCall with the contact's SIP name, host, display name, image
 * and gender, then calls startCall, which shows CallModeDialog. The video and voice choices notify
 * the optional listener first and then launch CallActivity through an Intent, while a dismissal
 * only notifies. Each launch also sets the process-wide BaseApplication.IS_CALLING flag and
 * records the SIP account id.
 */
package com.valrovex.business.base.tool.assist;

import android.content.Context;
import android.content.Intent;

import com.valrovex.appbase.basebase.BaseApplication;
import com.valrovex.business.ui.mainbusiness.dialog.CallModeDialog;
import com.valrovex.nbterminal.call.CallActivity;
import com.orhanobut.logger.Logger;

public class SingleCall
{
    /**
     * Optional outside listener. Every dialog callback checks it for null, so passing null is
     * allowed and then only the call launch happens.
     */
    private final SelectListern selectListern;
    private final String oldManImage;
    private final int gender;
    private String sipName;
    private String sipIp;
    private final Context mContext;
    private String transport;
    private static final String TAG = "SingleCall";
    /**
     * 老人名称*/
    private String oldManName;

    /**
     * Private, so instances come only from getSingleCall. The values captured here are read later,
     * when the user picks a mode in the dialog.
     */
    private SingleCall( Context context , String sipName , String sipIp , String transport , String oldManName , SelectListern selectListern , String oldManImage , int gender )
    {
        this.sipName = sipName;
        this.sipIp = sipIp;
        this.oldManImage = oldManImage;
        this.transport = transport;
        this.mContext = context;
        this.oldManName = oldManName;
        this.selectListern = selectListern;
        this.gender = gender;
    }

    public static SingleCall getSingleCall( Context context ,
                                            String sipName ,
                                            String sipIp ,
                                            String transport ,
                                            String oldManName ,
                                            SelectListern selectListern ,
                                            String oldManImage ,
                                            int gender )
    {
        return new SingleCall( context , sipName , sipIp , transport , oldManName , selectListern , oldManImage , gender );
    }

    private String getSipName()
    {
        return sipName;
    }

    private void setSipName( String sipName )
    {
        this.sipName = sipName;
    }

    private String getSipIp()
    {
        return sipIp;
    }

    private void setSipIp( String sipIp )
    {
        this.sipIp = sipIp;
    }

    private String getTransport()
    {
        return transport;
    }

    private void setTransport( String transport )
    {
        this.transport = transport;
    }


    private String getOldManName()
    {
        return oldManName;
    }

    private void setOldManName( String oldManName )
    {
        this.oldManName = oldManName;
    }

    /**
     * Callbacks that tell an outside caller which choice was made in the call-mode dialog. Video
     * and voice run before the call screen is launched.
     */
    public interface SelectListern
    {
        void selectVideo();

        void selectVoice();

        void selectDismiss();
    }

    /**
     * Each call builds and shows a new dialog, and nothing starts until the user chooses. The
     * video path passes gender on to CallActivity; the voice path does not.
     */
    public void startCall()
    {
        new CallModeDialog( mContext , new CallModeDialog.SelectListern()
        {
            @Override
            public void selectVideo()
            {
                if( selectListern != null )
                {
                    selectListern.selectVideo();
                }
                Logger.d( "selectVideo: 老人头像:" + oldManImage );
                callVideo( sipName , sipIp , transport , oldManName , oldManImage , gender );
            }

            @Override
            public void selectVoice()
            {
                if( selectListern != null )
                {
                    selectListern.selectVoice();
                }
                callVoice( sipName , sipIp , transport , oldManName , oldManImage );
            }

            @Override
            public void selectDismiss()
            {
                if( selectListern != null )
                {
                    selectListern.selectDismiss();
                }
            }
        } ).show();
    }

    /**
     * Voice and video launches send the same extras except isVideo and the gender extra, which
     * only callVideo adds; flag 1 marks a SIP dial.
     */
    private void callVoice( String deviceName , String sipIp , String transport , String oldManName , String oldManImage )
    {
        Intent mIntent = new Intent( BaseApplication.getContext() , CallActivity.class );

        //语音通话中支持显示老人姓名
        mIntent.putExtra( "isVideo" , false );
        mIntent.putExtra( "deviceName" , deviceName );
        mIntent.putExtra( "oldmanname" , oldManName );
        mIntent.putExtra( "oldmanimage" , oldManImage );
        // The SIP target joins device name and host with a TCP transport, e.g. dev01 and sip-host
        // give dev01@sip-host;transport=TCP.
        mIntent.putExtra( "sipMessage" , deviceName + "@" + sipIp + ";transport=TCP" );
        mIntent.putExtra( "action" , "call" );
        // The Intent is started from the application context rather than an activity, which
        // Android allows only with FLAG_ACTIVITY_NEW_TASK.
        mIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        mIntent.putExtra( "flag" , 1 );//sip 拨号
        BaseApplication.getContext().startActivity( mIntent );
        // The process-wide call state is set here, as soon as the launch is requested, and
        // SIP_ACCOUNT_ID takes the device name.
        BaseApplication.IS_CALLING = true;
        BaseApplication.SIP_ACCOUNT_ID = deviceName;
    }

    private void callVideo( String deviceName , String sipIp , String transport , String oldManName , String oldManImage , int gender )
    {
        Intent mIntent = new Intent( BaseApplication.getContext() , CallActivity.class );
        mIntent.putExtra( "deviceName" , deviceName );
        mIntent.putExtra( "oldmanname" , oldManName );
        mIntent.putExtra( "oldmanimage" , oldManImage );
        mIntent.putExtra( "oldmangender" , gender );
        mIntent.putExtra( "isVideo" , true );
        mIntent.putExtra( "sipMessage" , deviceName + "@" + sipIp + ";transport=TCP" );
        mIntent.putExtra( "action" , "call" );
        mIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        mIntent.putExtra( "flag" , 1 );//sip 拨号
        BaseApplication.getContext().startActivity( mIntent );
        BaseApplication.IS_CALLING = true;
        BaseApplication.SIP_ACCOUNT_ID = deviceName;
        Logger.d( "阿斯打算大撒旦 id  " + BaseApplication.SIP_ACCOUNT_ID );
    }
}
