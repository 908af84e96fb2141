/*
 * Extends the JPush JCommonService with no members of its own, so all behavior comes from that
 * base class.
 */
package com.valrovex.business.module.jpush.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
