/*
 * Robolectric tests for a round the player has won: claiming its prize through an address form,
 * and sharing it. wonRound buys both remaining shares of the first open round. claimForm opens
 * that round's detail with "falg" "0", taps the visible claim button, and builds the form activity
 * from the intent this starts. The form is prefilled from the stub user's record. The tests check
 * what the form locks, what it refuses before sending, and what a successful claim writes back on
 * the stub server.
 */
package com.welvotec.quanminyao.crowdfunding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.CrowdfundingCatActivity;
import com.welvotec.quanminyao.activity.CrowdfundingShoppingDiZhiActivity;
import com.welvotec.quanminyao.activity.HomeActivity;

import backend.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 6 and 7: a round I won, its prize claimed with the address form, and shared. */
public class WonRoundTest extends CrowdfundingTestBase {

    /**
     * A well-formed ID number used as valid input. The refusal case below differs from it only in
     * the last character.
     */
    static final String ID_CARD = "11010519491231002X";

    /** A goods round the signed-in user has won by buying all its shares. */
    static String wonRound() throws Exception {
        String id = openRoundId(0);
        // The first round has two shares left, so buying two sells it out and the signed-in user
        // wins it.
        join(id, 2);
        return id;
    }

    static CrowdfundingShoppingDiZhiActivity claimForm(String id) {
        CrowdfundingCatActivity cat = JoinRoundTest.detail(new Intent().putExtra("id", id).putExtra("falg", "0"));
        View claim = cat.findViewById(R.id.crowdfunding_bozhong);
        // The claim button is visible only for this won round opened with that flag.
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        Intent form = nextStarted();
        assertEquals(CrowdfundingShoppingDiZhiActivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(CrowdfundingShoppingDiZhiActivity.class, form).setup().get();
    }

    @Test
    public void claimingAWonPrizeWithTheFormPrefilledFromMyData() throws Exception {
        // 2.00 coins and 20 points pay exactly for two shares at 1.00 coin and 10 points each.
        StubServer.User user = player("2.00", "20");
        user.set("realname", "张三").set("idcard", ID_CARD).set("address", "北京市朝阳区1号");
        String id = wonRound();
        CrowdfundingShoppingDiZhiActivity form = claimForm(id);
        // The prefill arrives from the server, so the test waits for the name field to be filled.
        waitFor("the prefill", () -> "张三".equals(text(form, R.id.crowdfundingdizhi_edittext_name)));
        assertEquals("13800138000", text(form, R.id.crowdfundingdizhi_textview_phone));
        assertEquals(ID_CARD, text(form, R.id.crowdfundingdizhi_edittext_card));
        // With the user's name and ID already known, the ID row is hidden and the name field has
        // no key listener, so typing into it does nothing. The address stays editable.
        assertEquals(View.GONE, form.findViewById(R.id.linearlayout_sxchangegoods_idcard).getVisibility());
        assertNull(((TextView) form.findViewById(R.id.crowdfundingdizhi_edittext_name)).getKeyListener());
        assertEquals("北京市朝阳区1号", text(form, R.id.crowdfundingdizhi_editext_address));

        ((TextView) form.findViewById(R.id.crowdfundingdizhi_editext_address)).setText("上海市浦东新区2号");
        form.findViewById(R.id.crowdfundingdizhi_lingqu).performClick();
        // The confirmation dialog repeats the name and the edited address before anything is sent.
        assertEquals("收件人：张三\n地址：上海市浦东新区2号", dialog());
        confirmDialog();
        // After the claim, the server has stored the new address and the round's status from the
        // detail request is 3.
        waitFor("the claim", () -> "领取成功，我们将会在十个工作日内给您发货！".equals(dialog()));
        assertEquals("上海市浦东新区2号", user.get("address"));
        assertEquals(3, post("sbob!getImgList.action", new JSONObject().put("id", id)).getJSONObject("result")
                .getInt("status"));
        // Confirming the success dialog starts HomeActivity and finishes the form.
        confirmDialog();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void claimFormRefusesABadNameIdCardOrAddressBeforeSending() throws Exception {
        player("2.00", "20");
        CrowdfundingShoppingDiZhiActivity form = claimForm(wonRound());
        // The prefill request must finish first, or its reply could overwrite the values typed
        // below.
        waitFor("the prefill", () -> server.calls("appuser!getUserByToken.action").size() == 1);
        String[][] cases = {
            {"Tom", ID_CARD, "上海市浦东新区2号", "请输入真实姓名!"},
            {"张三", "110105194912310021", "上海市浦东新区2号", "身份证号码校验位不正确!"},
            {"张三", ID_CARD, "   ", "请输入地址！"},
        };
        // Each case is refused with a toast and no confirmation dialog: a non-Chinese name, a
        // wrong check character, and a blank address. Afterwards no receive request has been sent.
        for (String[] c : cases) {
            ((TextView) form.findViewById(R.id.crowdfundingdizhi_edittext_name)).setText(c[0]);
            ((TextView) form.findViewById(R.id.crowdfundingdizhi_edittext_card)).setText(c[1]);
            ((TextView) form.findViewById(R.id.crowdfundingdizhi_editext_address)).setText(c[2]);
            form.findViewById(R.id.crowdfundingdizhi_lingqu).performClick();
            assertEquals(c[3], toast());
            assertNull(dialog());
        }
        assertTrue(server.calls("sbob!receive.action").isEmpty());
    }

    @Test
    public void sharingAWonPrizeShowsTheShareSheetWithIt() throws Exception {
        player("2.00", "20");
        String id = wonRound();
        CrowdfundingCatActivity cat = JoinRoundTest.detail(id);
        View share = cat.findViewById(R.id.crowdfunding_fenxiang);
        // The share button shows on a won round. The share sheet carries the goods image and a
        // text naming the prize, 奖品1.
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        assertEquals("http://images.sbob.example/goods/" + id + ".png", OnekeyShare.lastShown.imageUrl);
        assertEquals("我在《全民摇》获得了奖品1，一起来玩耍！猛戳这里！", OnekeyShare.lastShown.share("QQ").getText());
    }
}
