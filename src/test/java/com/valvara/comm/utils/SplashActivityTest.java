/*
 * Checks SplashActivity's consent and permission gate in front of the ad splash. On first start it
 * shows the policy dialog. Declining toasts and moves on without storing consent, while accepting
 * stores consent and requests the missing permissions. A later start with consent and permissions
 * skips the dialog. UtilsApplication.adType picks where the chain goes: 1 to GDTSplashActivity, 2
 * to KSSplashActivity, and a value outside SplashClasses to MainActivity. The policy tip carries
 * two clickable spans that open AgreementActivity with an "agreement" or "privacy" extra.
 */
package com.valvara.comm.utils;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.valvara.comm.gdt.GDTSplashActivity;
import com.valvara.comm.kuaishou.KSSplashActivity;

import org.egret.android_template.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // adType and channel are static, so every test resets them to a known start.
        UtilsApplication.adType = 1; // MyAppLication draws 1 or 2
        AppContants.channel = "";
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartShowsPolicyDialog() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("游戏盒子", ((TextView) a.findViewById(R.id.utils_splash_lable)).getText().toString());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ProtocolDialog);
        assertTrue(d.isShowing());
        // The two link words sit at characters 17 to 21 and 29 to 33 of the tip.
        assertTrue(text(d, R.id.protocol_center_content).contains("存储权限"));
        String tip = text(d, R.id.hfzsy_realname_protocoltip);
        assertEquals("用户协议", tip.substring(17, 21));
        assertEquals("隐私政策", tip.substring(29, 33));
        // Nothing is started while the dialog is waiting.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void decliningToastsAndGoesOnWithoutConsent() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog, toasts, and still starts the splash that adType 1 picks;
        // consent stays false.
        d.findViewById(R.id.hfzsy_realname_protocol_cancleBtn).performClick();
        assertFalse(d.isShowing());
        assertEquals("拒绝权限将影响程序稳定运行", ShadowToast.getTextOfLatestToast());
        assertEquals(GDTSplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(PreferencesUtil.getBoolean(a, PreferencesUtil.PREFER_NAME_POLICY_NAME, false));
    }

    @Test
    public void acceptingStoresConsentAsksMissingPermissionsAndGoesOn() {
        // Only the network-state permission is granted, so the other three are the ones requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_NETWORK_STATE);
        UtilsApplication.adType = 2;
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.hfzsy_realname_protocol_okBtn).performClick();
        assertTrue(PreferencesUtil.getBoolean(a, PreferencesUtil.PREFER_NAME_POLICY_NAME, false));
        PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(1024, req.requestCode);
        assertEquals(Arrays.asList(READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), Arrays.asList(req.requestedPermissions));
        // Robolectric records the permission request as a started activity with this action, so it
        // is taken off the queue before the next check.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        // denied or not, the chain goes on to the splash adType 2 picks
        int d = PackageManager.PERMISSION_DENIED;
        // All three are denied, and the chain must go on all the same.
        a.onRequestPermissionsResult(1024, req.requestedPermissions, new int[]{d, d, d});
        assertEquals(KSSplashActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartWithConsentAndPermissionsGoesStraightOn() {
        PreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), PreferencesUtil.PREFER_NAME_POLICY_NAME, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, ACCESS_NETWORK_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        UtilsApplication.adType = 3; // out of range of SplashClasses: straight to the main class
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        // With consent already stored, no dialog is created at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinksOpenAgreementAndPrivacy() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.hfzsy_realname_protocoltip);
        Spanned spans = (Spanned) tip.getText();
        // Each row holds the span start, the expected "data" extra, the title, and a phrase the
        // content must contain.
        String[][] links = {{"17", "agreement", "《游戏盒子》用户协议", "用户服务协议"}, {"29", "privacy", "《游戏盒子》隐私政策", "权限说明"}};
        for (String[] link : links) {
            int start = Integer.parseInt(link[0]);
            // Clicking the span at that offset starts AgreementActivity with the extra.
            spans.getSpans(start, start + 4, ClickableSpan.class)[0].onClick(tip);
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(link[1], i.getStringExtra("data"));
            AgreementActivity doc = Robolectric.buildActivity(AgreementActivity.class, i).setup().get();
            assertEquals(link[2], ((TextView) doc.findViewById(R.id.utils_agreement_title)).getText().toString());
            assertTrue(((TextView) doc.findViewById(R.id.utils_agreement_content)).getText().toString().contains(link[3]));
            // The back view finishes the agreement activity.
            doc.findViewById(R.id.utils_agreement_back).performClick();
            assertTrue(doc.isFinishing());
        }
    }

    @Test
    public void agreementWithBadExtraToastsAndCloses() {
        // An unknown extra such as "terms" makes the activity toast and finish during create.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class).putExtra("data", "terms");
        AgreementActivity doc = Robolectric.buildActivity(AgreementActivity.class, i).create().get();
        assertEquals("参数不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(doc.isFinishing());
    }
}
