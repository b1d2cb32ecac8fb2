/*
 * Checks the notice screen's two tabs against server data. The first tab holds notices, with
 * paging, refresh, and a page view that can be shared; the second holds private messages seeded
 * for one user. Rows arrive in pages of 20, load-more pulls append to the list, and a refresh pull
 * replaces it. Clicking a notice starts NoticeWebViewActivity, which either loads the notice's URL
 * with the signed-in token or shows the notice's stored content.
 */
package com.welvotec.quanminyao.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.NoticeActivity;
import com.welvotec.quanminyao.activity.NoticeWebViewActivity;

import backend.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1 and 2: notices with their page and share sheet, and private messages. */
public class NoticeTest extends ShopTestBase {

    @Test
    public void noticesPageAndARowOpensItsPageToShare() throws Exception {
        // The token is kept so the test can rebuild the URL the page must load.
        String token = signIn("13800000001", "secret1").get("token");
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        PullToRefreshListView list = activity.findViewById(R.id.listview_notice);
        ListView lv = list.getRefreshableView();
        // There are 23 notices, so the first page holds 20 of them, newest first.
        waitFor("the first page", () -> count(lv) == 20);
        View top = rows(lv).getView(0, null, lv);
        assertEquals("公告23", text(top, R.id.textview_notice_gonggao_toptitle));
        assertEquals(View.GONE, top.findViewById(R.id.relativelayout_notice_gonggao).getVisibility());

        pull(list, false);
        waitFor("the second page", () -> count(lv) == 23);
        pull(list, false);
        waitFor("the end of the list", () -> "没有更多数据啦！".equals(toast()));
        assertEquals(23, count(lv));
        pull(list, true);
        // The refresh is the fourth notice request (first page, second page, empty third, reload).
        // It leaves only the first 20 rows, so it replaces the list rather than appending.
        waitFor("the reload", () -> server.calls("push!getNotice.action").size() == 4 && count(lv) == 20);

        // the newest notice has a page: it opens with the user's token and can be shared
        shadowOf(lv).performItemClick(1);
        // Position 1 opens the top row, notice 23.
        Intent intent = nextStarted();
        assertEquals(NoticeWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");
        String id = intent.getStringExtra("id");
        NoticeWebViewActivity page = Robolectric.buildActivity(NoticeWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview_g);
        // The page URL gets a data parameter whose JSON holds the token and, under params, the
        // notice id as pushid.
        assertEquals(url + "?data=" + new JSONObject().put("token", token)
                .put("params", new JSONObject().put("pushid", id)), shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.imageview_notice_share).performClick();
        // The shared link carries only pushid, not the token.
        assertEquals(url + "?pushid=" + id, OnekeyShare.lastShown.url);
        // The share sheet's QQ entry takes the notice title.
        assertEquals("公告23", OnekeyShare.lastShown.share("QQ").getTitle());

        // the next one has no page: its content is shown and there is nothing to share
        shadowOf(lv).performItemClick(2);
        // Position 2 is notice 22, which has no URL, so its HTML content is loaded as data
        // instead.
        NoticeWebViewActivity content = Robolectric.buildActivity(NoticeWebViewActivity.class, nextStarted())
                .setup().get();
        assertEquals("<p>公告22的内容</p>",
                shadowOf((WebView) content.findViewById(R.id.webview_g)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, content.findViewById(R.id.imageview_notice_share).getVisibility());
    }

    @Test
    public void privateMessagesTabLoadsAndPages() throws Exception {
        StubServer.User user = signIn("13800000002", "secret1");
        // Inserting each message at index 0 puts message 25 first; its seconds are 10 + 25 = 35.
        for (int i = 1; i <= 25; i++) {
            user.records("messages").add(0, new JSONObject().put("ct", "2026-12-01 10:00:" + (10 + i))
                    .put("content", "私信" + i));
        }
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        activity.findViewById(R.id.radiobutton_notice_sixin).performClick();
        // Switching tabs makes the first getPageListByUser request. The wait checks that exactly
        // one was made before it counts rows.
        waitFor("the messages", () -> server.calls("push!getPageListByUser.action").size() == 1
                && count(((PullToRefreshListView) activity.findViewById(R.id.listview_notice)).getRefreshableView()) == 20);
        PullToRefreshListView list = activity.findViewById(R.id.listview_notice);
        ListView lv = list.getRefreshableView();
        View first = rows(lv).getView(0, null, lv);
        assertEquals("私信25", text(first, R.id.textview_notice_item_message));
        assertEquals("2026-12-01 10:00:35", text(first, R.id.textview_notice_item_time));
        // Private messages are requested with type 1.
        assertEquals("1", server.calls("push!getPageListByUser.action").get(0).param("type"));

        pull(list, false);
        waitFor("the second page", () -> count(lv) == 25);
        assertEquals("私信1", text(rows(lv).getView(24, null, lv), R.id.textview_notice_item_message));
        // The notices tab still loaded when the screen opened, before the switch.
        assertTrue(server.calls("push!getNotice.action").size() >= 1);
    }
}
