/*
 * Checks that ParamsCheckoutUtils turns down pay and role-data parameters that have one bad field,
 * and accepts them once that field is fixed. For each rejection, the test expects a toast naming
 * the problem. Robolectric supplies the activity, and ShadowToast records the toasts.
 */
package com.dorrivan.integrate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParamsCheckoutUtilsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly built
     * activity to act as the context for the checks and their toasts.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void payNeedsEveryField() {
        PayParams pay = new PayParams();
        pay.setOrderId("o1");
        pay.setProductId("p1");
        pay.setProductDesc("60 gems");
        pay.setMoney("6");
        pay.setServerId("s1");
        pay.setServerName("zone one");
        pay.setRoleId("r1");
        pay.setRoleName("hero");
        pay.setRoleLevel("10");
        pay.setRoleVIPLevel("1");
        pay.setRoleParty("blue");
        pay.setRoleBalance("0");
        // Every pay field except the product name is set, so this case isolates the missing name.
        assertFalse(ParamsCheckoutUtils.checkoutPay(activity, pay));
        // The toast text is compared exactly, so any change to the util's message wording breaks
        // this assertion.
        assertEquals("dyb_pay error: 商品名称不能为空！", ShadowToast.getTextOfLatestToast());
        pay.setProductName("gems");
        assertTrue(ParamsCheckoutUtils.checkoutPay(activity, pay));
    }

    @Test
    public void setDataNeedsKnownSubmitType() {
        SubmitExtraDataParams data = new SubmitExtraDataParams();
        // The test expects 5 to be rejected as a submit type, while every other field is filled
        // in.
        data.setSubmitType(5);
        data.setServerId("s1");
        data.setServerName("zone one");
        data.setRoleId("r1");
        data.setRoleName("hero");
        data.setRoleLevel("10");
        data.setRoleVIPLevel("1");
        data.setRoleBalance("0");
        data.setSociety("blue");
        data.setrExInfo("1600000000");
        assertFalse(ParamsCheckoutUtils.checkoutSetData(activity, data));
        assertEquals("dyb_setData error: 上传数据类型错误，请查看文档！", ShadowToast.getTextOfLatestToast());
        // Replacing only the type with the CREATE_ROLE constant must turn the result to true.
        data.setSubmitType(ConstantUtil.CREATE_ROLE);
        assertTrue(ParamsCheckoutUtils.checkoutSetData(activity, data));
    }
}
