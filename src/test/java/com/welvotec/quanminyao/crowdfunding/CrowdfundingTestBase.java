package com.welvotec.quanminyao.crowdfunding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvotec.quanminyao.AppTestBase;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.AesUtil;
import com.welvotec.quanminyao.engine.DialogUtils;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.util.ReflectionHelpers;

import backend.StubServer;

/** Crowdfunding screens: rounds on the stand-in, pulls, dialogs, toasts and started screens. */
abstract class CrowdfundingTestBase extends AppTestBase {

    /**
     * The tabbed screens embed activities through LocalActivityManager. On SDK 35 its launch first
     * asks whether the intent is an SDK sandbox's, which Robolectric's package manager cannot
     * answer; with that platform flag off the launch goes on as on a device without SDK sandboxes.
     */
    static void allowEmbeddedActivities() throws Exception {
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
        Class<?> type = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
        Object real = ReflectionHelpers.getStaticField(flags, "FEATURE_FLAGS");
        ReflectionHelpers.setStaticField(flags, "FEATURE_FLAGS", Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] {type}, (p, m, args) -> m.getName().equals("sandboxActivitySdkBasedContext")
                        ? Boolean.FALSE : m.invoke(real, args)));
    }

    /**
     * An embedded tab's activity. Robolectric answers getParent() from its shadow, which the
     * platform's attach does not fill, so the host is set there as a device has it.
     */
    static Activity tab(Activity host, String managerField, String id) {
        Activity tab = ((LocalActivityManager) field(host, managerField)).getActivity(id);
        shadowOf(tab).setParent(host);
        return tab;
    }

    /** A signed-in user with coins and points to spend. */
    StubServer.User player(String coins, String points) {
        return signIn("13800138000", "secret1").set("qmyb", coins).set("points", points);
    }

    /** Sends an action to the stand-in as the signed-in user's app would (the test's own shortcut). */
    static JSONObject post(String action, JSONObject params) throws Exception {
        String body = new JSONObject().put("token", AppContext.getInstance().getDataCache().getToken())
                .put("params", params).toString();
        HttpURLConnection http = (HttpURLConnection) new URL(
                AppContext.getInstance().getDataStore().getBaseUrl() + action).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("data=" + URLEncoder.encode(AesUtil.encrypt(body, ""), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The rounds of a list on the stand-in: state 1 open, 2 drawn. */
    static JSONArray rounds(int state) throws Exception {
        return post("sbob!getPageList.action", new JSONObject().put("page", 1).put("limit", "50").put("state", state))
                .getJSONArray("resultArray");
    }

    static String openRoundId(int index) throws Exception {
        return rounds(1).getJSONObject(index).getString("id");
    }

    static void join(String id, int num) throws Exception {
        post("sbob!join.action", new JSONObject().put("id", id).put("num", String.valueOf(num)));
    }

    /** A finger pulling the list up at its end, as the pull-to-refresh view reports it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pullUp(PullToRefreshBase view) {
        PullToRefreshBase.OnRefreshListener2 listener = field(view, "mOnRefreshListener2");
        listener.onPullUpToRefresh(view);
    }

    static View dialogView() {
        return DialogUtils.dialog.findViewById(R.id.textview_dialog_msg).getRootView();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
