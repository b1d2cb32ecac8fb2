/*
 * Tests the points shop grid with its banner pager, and the two product screens, against products
 * kept in server state. The grid loads banners and pages of 10 products; cells show price, stock
 * and a counter, and a cell click starts ShoppingDetialsActivity. ShoppingDetialsActivity fetches
 * the product by id and keeps the quantity within the remaining stock before starting the order
 * form. ShoppingDetialActivity takes the product from a map extra and asks the server, by the
 * map's id, for the pictures.
 */
package com.welvotec.quanminyao.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.activity.ExchangeGoodsActivity;
import com.welvotec.quanminyao.activity.JiFenShoppIngActivity;
import com.welvotec.quanminyao.activity.ShoppingDetialActivity;
import com.welvotec.quanminyao.activity.ShoppingDetialsActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 3, 4 and 7: the points shop with its banners, the product screen and the other version's product screen. */
public class ShopTest extends ShopTestBase {

    /**
     * Products are read from the same server state the app is answered from, so expected ids and
     * pictures come from there.
     */
    @SuppressWarnings("unchecked")
    JSONObject product(int index) {
        return ((List<JSONObject>) server.state.get("products")).get(index);
    }

    /**
     * Sends a down and an up 80 ms apart, with a 2-pixel drift, straight to the view, the way a
     * short finger tap on the pager arrives.
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 52, 48, 0));
    }

    @Test
    public void shopListsProductsWithPagingAndBannersActByType() throws Exception {
        signIn("13800000003", "secret1");
        JiFenShoppIngActivity activity = Robolectric.buildActivity(JiFenShoppIngActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.listview_shop);
        TextView pagerText = activity.findViewById(R.id.jifenshopping_pager_text);
        // Both the two banners and the first 10 products must arrive before checking; the counter
        // shows the current banner over the total.
        waitFor("the banners and the first page", () -> "1/2".equals(pagerText.getText().toString())
                && grid.getAdapter().getCount() == 10);
        drawFrames(activity.findViewById(R.id.jifenshopping_viewpager), 40); // the pager scrolls to the first banner
        // Banners are requested with syslocal 3.
        assertEquals("3", server.calls("banner!banners.action").get(0).param("syslocal"));
        // Cell 2 is the third product: 300 points plus 10.00 coins, 4 left, and a counter of 6.
        View cell = grid.getAdapter().getView(2, null, grid);
        assertEquals("充电宝", text(cell, R.id.textview_item_name));
        assertEquals("300金币+10.00猫币", text(cell, R.id.textview_item_cost));
        assertEquals("4件", text(cell, R.id.textview_item_cannum));
        assertEquals("6人", text(cell, R.id.textview_xin_number));
        // Cell 1 is sold out and gets the shopping_05 status background.
        View soldOut = grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.shopping_05, shadowOf(soldOut.findViewById(R.id.imageview_item_shopping_zhuangtai)
                .getBackground()).getCreatedFromResId());

        PullToRefreshScrollView scroll = activity.findViewById(R.id.jifenshopping_scrollview);
        pull(scroll, false);
        // The 12 products come as a page of 10 and a page of 2.
        waitFor("the second page", () -> grid.getAdapter().getCount() == 12);
        pull(scroll, false);
        waitFor("the end of the list", () -> "没有更多数据啦！".equals(toast()));
        assertEquals(12, grid.getAdapter().getCount());

        shadowOf(grid).performItemClick(2);
        Intent detail = nextStarted();
        assertEquals(ShoppingDetialsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(product(2).getString("id"), detail.getStringExtra("id"));
        // After the click, the same cell's counter reads 7 instead of 6.
        assertEquals("7人", text(grid.getAdapter().getView(2, null, grid), R.id.textview_xin_number));

        // the first banner is a link: the browser opens it and the click is counted
        ViewPager pager = activity.findViewById(R.id.jifenshopping_viewpager);
        // The pager shows the first banner, a link, so the tap starts a browser view intent and
        // reports a look.
        tap(pager);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.api-host.example/activity.html", link.getDataString());
        waitFor("the click count", () -> server.calls("banner!look.action").size() == 1);
        // the second one, a product: its screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (int i = 0; i < 50 && !"2/2".equals(pagerText.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        assertEquals("2/2", pagerText.getText().toString());
        tap(pager);
        Intent banner = nextStarted();
        assertEquals(ShoppingDetialsActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(product(0).getString("id"), banner.getStringExtra("id"));
        // The look count stays at one, so this banner's tap opens product 0's screen without being
        // reported.
        assertEquals(1, server.calls("banner!look.action").size());
    }

    @Test
    public void productScreenKeepsTheQuantityWithinStock() throws Exception {
        signIn("13800000004", "secret1");
        String id = product(2).getString("id");
        // Only the id is passed; name, prices and stock arrive from the server.
        Activity a = Robolectric.buildActivity(ShoppingDetialsActivity.class, new Intent().putExtra("id", id))
                .setup().get();
        TextView num = a.findViewById(R.id.textview_shoppingdetial_num);
        waitFor("the product", () -> "充电宝".equals(text(a.getWindow().getDecorView(), R.id.textview_shoppingdetial_name)));
        View screen = a.getWindow().getDecorView();
        assertEquals("300金币+10.00猫币", text(screen, R.id.textview_shoppingdetial_cost));
        assertEquals("4件", text(screen, R.id.textview_shoppingdetial_cannum));
        // There are 4 left out of 20, and three pictures give the tag counter 1/3.
        assertEquals("20件", text(screen, R.id.textview_shoppingdetial_count));
        assertEquals("1/3", text(screen, R.id.TextView_shoppingdetial_tagnum));
        assertEquals(3, ((ListView) a.findViewById(R.id.listview_shoppingdetial_shoppingdescription)).getAdapter().getCount());

        // Five increments from 1 stop at the 4 left in stock. The totals follow the quantity: 4 ×
        // 300 = 1200 points and 4 × 10 = 40.00 coins.
        for (int i = 0; i < 5; i++) {
            a.findViewById(R.id.imageview_shoppingdetial_jia).performClick();
        }
        assertEquals("4", num.getText().toString());
        assertEquals("1200金币", text(screen, R.id.textview_shoppingdetial_jifencost));
        assertEquals("40.00猫币", text(screen, R.id.textview_shoppingdetial_rmbcost));
        a.findViewById(R.id.imageview_shoppingdetial_jian).performClick();
        assertEquals("3", num.getText().toString());
        // The order form gets the quantity and the unit prices, not the totals.
        a.findViewById(R.id.textview_shoppingdetial_sure).performClick();
        Intent order = nextStarted();
        assertEquals(ExchangeGoodsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("3", order.getStringExtra("number"));
        assertEquals("300", order.getStringExtra("jifen"));
        assertEquals("10.0", order.getStringExtra("money"));
        assertEquals(id, order.getStringExtra("id"));
        // Five decrements from 3 stop at 1, the floor for a product that is in stock.
        for (int i = 0; i < 5; i++) {
            a.findViewById(R.id.imageview_shoppingdetial_jian).performClick();
        }
        assertEquals("1", num.getText().toString());

        // a sold-out product cannot be ordered
        Activity gone = Robolectric.buildActivity(ShoppingDetialsActivity.class,
                new Intent().putExtra("id", product(1).getString("id"))).setup().get();
        // Product 1 has none left. Its quantity starts at 0 and cannot rise, and ordering gives a
        // toast and starts nothing.
        waitFor("the sold-out product", () -> "0件".equals(text(gone.getWindow().getDecorView(),
                R.id.textview_shoppingdetial_cannum)));
        gone.findViewById(R.id.imageview_shoppingdetial_jia).performClick();
        assertEquals("0", text(gone.getWindow().getDecorView(), R.id.textview_shoppingdetial_num));
        gone.findViewById(R.id.textview_shoppingdetial_sure).performClick();
        assertEquals("礼品已换空啦！", toast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void otherVersionsProductScreenShowsTheProductOfItsMap() throws Exception {
        signIn("13800000005", "secret1");
        // The screen shows name, price and stock straight from the map, and asks the server with
        // its id for the pictures.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", product(4).getString("id"));
        map.put("name", "台灯");
        map.put("imgurl", product(4).getString("imgurl"));
        map.put("remainCount", "2");
        map.put("points", "200");
        // Cash 1.5 is shown as 奖金 money rather than coins.
        map.put("cash", "1.5");
        Activity a = Robolectric.buildActivity(ShoppingDetialActivity.class, new Intent().putExtra("map", map))
                .setup().get();
        View screen = a.getWindow().getDecorView();
        assertEquals("台灯", text(screen, R.id.textview_shoppingdetial_name));
        assertEquals("200金币+奖金1.50元", text(screen, R.id.textview_shoppingdetial_cost));
        assertEquals("2件", text(screen, R.id.textview_shoppingdetial_cannum));
        waitFor("the pictures", () -> "1/3".equals(text(screen, R.id.TextView_shoppingdetial_tagnum)));
        assertEquals(map.get("id"), server.calls("commodityex!getCommodity.action").get(0).param("id"));
        // Two increments reach the map's remainCount of 2, so the totals are 2 × 200 = 400 points
        // and 2 × 1.5 = 3.00.
        a.findViewById(R.id.imageview_shoppingdetial_jia).performClick();
        a.findViewById(R.id.imageview_shoppingdetial_jia).performClick();
        assertEquals("2", text(screen, R.id.textview_shoppingdetial_num));
        assertEquals("400金币", text(screen, R.id.textview_shoppingdetial_jifencost));
        assertEquals("奖金3.00元", text(screen, R.id.textview_shoppingdetial_rmbcost));
        a.findViewById(R.id.textview_shoppingdetial_sure).performClick();
        Intent order = nextStarted();
        assertEquals(ExchangeGoodsActivity.class.getName(), order.getComponent().getClassName());
        // The cash is passed on as the map's own text, 1.5.
        assertEquals("1.5", order.getStringExtra("money"));
        assertEquals("2", order.getStringExtra("number"));
    }
}
