/*
 * Injects MemberCentreActivity's route extras: ARouter's inject looks up this class, which fetches
 * the serialization service and copies the "isFromVip" boolean extra into the field, keeping the
 * field's current value when the extra is absent.
 */
package com.valrovex.business.ui.mainbusiness.activity.my;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberCentreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberCentreActivity substitute = (MemberCentreActivity)target;
    substitute.isFromVip = substitute.getIntent().getBooleanExtra("isFromVip", substitute.isFromVip);
  }
}
