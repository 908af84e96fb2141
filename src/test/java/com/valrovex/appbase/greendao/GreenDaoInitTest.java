package com.valrovex.appbase.greendao;

import static org.junit.Assert.assertEquals;

import com.valrovex.appbase.greendao.db.AlarmDetailDataBeanDao;
import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;
import com.valrovex.appbase.greendao.model.UserAccountBean;
import com.valrovex.appbase.tools.util.AppSharedPreferenceUtil;
import com.valrovex.loginmodule.viewModel.LoginViewModel;
import com.valrovex.support.AppRun;
import com.valrovex.support.SharedRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's greenDAO databases as GreenDaoInit opens them: each user's message cache and the shared login.db. */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoInitTest {

    @BeforeClass
    public static void backend() {
        AppRun.INSTANCE.getBackend();
    }

    @Before
    public void setUp() {
        SharedRun.INSTANCE.freshDatabases();
    }

    @After
    public void tearDown() {
        AppRun.INSTANCE.freshInstall();
        SharedRun.INSTANCE.freshDatabases();
    }

    private static AlarmDetailDataBeanDao alarmCache() {
        return GreenDaoInit.getSingleton().getDaoSession().getAlarmDetailDataBeanDao();
    }

    /** The alarm cache of one account is not shown to the next account that logs in on the phone, and is there again for the first. */
    @Test
    public void eachLoggedInUserHasItsOwnAlarmCache() {
        AppSharedPreferenceUtil.INSTANCE.initAppSharedPreference("13800000001", null);
        alarmCache().insertOrReplace(new AlarmDetailDataBean(null, "1700000000", "r1", null, "a1", "13800000001",
                "f1", 2, 1, "SOS报警", "张三按下了SOS", null, 1700000000L, null, null, 1, 0, "c1"));
        alarmCache().insertOrReplace(new AlarmDetailDataBean(null, "1700000600", "r2", null, "a2", "13800000001",
                "f1", 3, 1, "跌倒报警", "张三跌倒了", null, 1700000600L, null, null, 0, 2, "c1"));

        AppSharedPreferenceUtil.INSTANCE.initAppSharedPreference("13800000002", null);
        assertEquals(0, alarmCache().count());

        AppSharedPreferenceUtil.INSTANCE.initAppSharedPreference("13800000001", null);
        // read as the alarm list's local model does: one elder's records, newest first
        List<AlarmDetailDataBean> list = alarmCache().queryBuilder()
                .where(AlarmDetailDataBeanDao.Properties.CareObjectId.eq("c1"))
                .orderDesc(AlarmDetailDataBeanDao.Properties.RecordTime).list();
        assertEquals(2, list.size());
        assertEquals("r2", list.get(0).getRecordId());
        assertEquals("跌倒报警", list.get(0).getTitle());
        assertEquals(2, list.get(0).getInteractiveUnReadCount());
        assertEquals(1700000000L, list.get(1).getRecordTime());
        assertEquals(1, list.get(1).getUnReadCount());
    }

    /** login.db lists each account that logged in once, the latest login first, with what it chose to remember. */
    @Test
    public void theLoginScreenListsEachAccountOnceLatestFirst() {
        AppSharedPreferenceUtil.INSTANCE.initAccountDao("13800000001", "pw1", "head1.png", "acc1", true);
        AppSharedPreferenceUtil.INSTANCE.initAccountDao("13800000002", "pw2", null, "acc2", false);
        AppSharedPreferenceUtil.INSTANCE.initAccountDao("13800000001", "pw3", "head3.png", "acc1", true);

        List<String> shown = new ArrayList<>();
        for (UserAccountBean account : new LoginViewModel().getAllLoginUser()) {
            shown.add(account.getUserAccount() + " " + account.getUserPassword() + " " + account.getPhoto()
                    + " " + account.getIsRememberPassword());
        }
        List<String> expected = new ArrayList<>();
        expected.add("13800000001 pw3 head3.png true");
        expected.add("13800000002 pw2 null false");
        assertEquals(expected, shown);
    }
}
