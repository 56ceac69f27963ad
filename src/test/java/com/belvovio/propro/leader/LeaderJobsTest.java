/*
 * Covers the leader app's home shell, meal ordering, health headlines and profile against a local
 * Backend started fresh for each test. setUp stores a logged-in leader session in the "user"
 * preferences before any screen is built. The helpers work on Robolectric's paused main looper:
 * click runs the queued tasks after each tap, and row waits for enough adapter items, then forces
 * a layout so that view holders exist. Several tests hold one backend reply on a CountDownLatch,
 * so that a user action lands before that reply. They then wait on the backend log and
 * Net.answered before checking the list, to see that a late reply neither duplicates nor
 * overwrites rows.
 */
package com.belvovio.propro.leader;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.leader.l_service.health_headlines.HealthHeadlinesDetailActivity;
import com.belvovio.propro.leader.l_service.health_headlines.HealthHeadlinesListActivity;
import com.belvovio.propro.leader.l_service.order_food.OrderEvaluateActivity;
import com.belvovio.propro.leader.l_service.order_food.SubmitOrderActivity;
import com.belvovio.propro.leader.l_service.order_food.food_history.OrderFoodHistoryActivity;
import com.belvovio.propro.leader.l_service.order_food.food_history.OrderFoodHistoryDetailActivity;
import com.belvovio.propro.leader.l_service.order_food.food_list.OrderFoodBookActivity;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.propro.view.StarBar;
import com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.shihao.library.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaderJobsTest {

    /**
     * Replaced in every setUp. Its log records the requests, and tests count them to tell when a
     * screen has asked.
     */
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Session keys hold user id 3 and the token that later shows up in the intro link. The
        // expired-login test overwrites the token.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
                .putString("userId_community", "3").putString("userToken_community", "tok-leader").putString("food_authority", "1").apply();
    }

    @After
    public void tearDown() {
        // Stopped after each test, so the next one starts its own backend.
        backend.stop();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so click handlers and posted UI
        // updates take effect before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView.ViewHolder row(View root, int listId, int position) {
        // Waits until the adapter holds more than position items, so a read made right after a
        // screen starts still finds its row.
        Net.until(() -> count(root, listId) > position);
        RecyclerView list = root.findViewById(listId);
        // A RecyclerView that was never laid out binds no rows, so
        // findViewHolderForAdapterPosition would give null. An exact 1080 by 4000 measure and
        // layout binds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        // Gives 0 while the list or its adapter is missing, so waits can begin before the screen
        // builds them.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four logged requests is the point at which the home screen counts as loaded, after which
        // queued UI work is run.
        Net.until(() -> backend.log.size() >= 4);
        idle();
        return main;
    }

    @Test
    public void shellSwitchesTabsAndAsksTwiceBeforeLeaving() {
        MainActivity main = main();
        assertTrue(main.findViewById(R.id.iv_order_food).isShown());
        main.<android.support.design.widget.BottomNavigationView>findViewById(R.id.mainBottomView).setSelectedItemId(R.id.navigation_my);
        idle();
        assertTrue(main.findViewById(R.id.tv_my_exit).isShown());
        // A single back press only warns, with a toast asking for a second press.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callThePropertyOfficeAndReadTheCentreIntroduction() {
        MainActivity main = main();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The tap is retried inside the wait until a dialog exists.
        Net.until(() -> {
            click(main.findViewById(R.id.iv_call_mobile));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        // The negative button is the one that places the call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02088886666", call.getDataString());
        click(main.findViewById(R.id.iv_canter_info));
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsDetailActivity.class.getName(), intro.getComponent().getClassName());
        // The intro link carries the stored session token as a query parameter.
        assertEquals("http://portal.example:8083/danye/index.html?token=tok-leader", intro.getStringExtra("url"));
    }

    @Test
    public void aCallToThePropertyOfficeConfirmedBeforeThePermissionIsPlacedOnceGranted() {
        MainActivity main = main();
        Net.until(() -> {
            click(main.findViewById(R.id.iv_call_mobile));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Without the permission, confirming asks for CALL_PHONE instead of calling. The
        // permission screen's intent is consumed so that the next started activity read below is
        // the call.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(main).getNextStartedActivity(); // the system's permission screen

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting the permission and delivering the result places the call confirmed earlier,
        // with no second tap.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:02088886666", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void mealRecommendationsByMealAndHealthHeadlinesByType() {
        MainActivity main = main();
        // Breakfast is the meal first shown, with one recommendation, and the lunch tab replaces
        // it.
        Net.until(() -> count(main.getWindow().getDecorView(), R.id.rclv_food_recommend) == 1);
        assertEquals("小米粥", text(row(main.getWindow().getDecorView(), R.id.rclv_food_recommend, 0).itemView, R.id.tv_food_name));
        click(main.findViewById(R.id.llay_food_lunch));
        assertEquals("红烧鱼", text(row(main.getWindow().getDecorView(), R.id.rclv_food_recommend, 0).itemView, R.id.tv_food_name));
        // Startup asks for headlines of type 2, and tapping the health tab asks for type 1.
        Net.until(() -> backend.log.stream().anyMatch(r -> r.path.equals("/api/partyhealth/list") && r.param("type").equals("2")));
        click(main.findViewById(R.id.tv_health));
        Net.until(() -> backend.log.stream().anyMatch(r -> r.path.equals("/api/partyhealth/list") && r.param("type").equals("1")));
        click(main.findViewById(R.id.llay_doctor));
        // The doctor entry only shows a not-yet-open toast.
        assertEquals("此功能暂未开放！", ShadowToast.getTextOfLatestToast());
    }

    /** 养生 tapped twice before the reply: each headline is listed once. */
    @Test
    public void healthTabTappedTwiceListsEachHeadlineOnce() {
        MainActivity main = main();
        View root = main.getWindow().getDecorView();
        Net.until(() -> count(root, R.id.xrclv) == 2);
        Net.watch(app);
        // Requests are counted before the taps, so the wait below passes only once a new list
        // request has been logged.
        long asked = backend.log.stream().filter(r -> r.path.equals("/api/partyhealth/list")).count();
        // The two taps run with no idle between them, so both happen before any reply is handled.
        main.findViewById(R.id.tv_health).performClick();
        main.findViewById(R.id.tv_health).performClick();
        Net.until(() -> backend.log.stream().filter(r -> r.path.equals("/api/partyhealth/list")).count() > asked && Net.answered());
        // Two rows remain, as before the taps, and not four.
        assertEquals(2, count(root, R.id.xrclv));
    }

    @Test
    public void orderFoodForADateWithCartTotals() {
        OrderFoodBookActivity book = Robolectric.buildActivity(OrderFoodBookActivity.class).setup().get();
        View root = book.getWindow().getDecorView();
        RecyclerView.ViewHolder first = row(root, R.id.xrclv, 0);
        click(first.itemView.findViewById(R.id.iv_food_count_add));
        click(first.itemView.findViewById(R.id.iv_food_count_add));
        // Two adds of the first dish give a total of 5.0.
        assertEquals("5.0", text(root, R.id.tv_food_sum));
        click(book.findViewById(R.id.tv_food_submit));
        Intent submit = shadowOf(book).getNextStartedActivity();
        // The submit screen is built from the intent the book screen started.
        SubmitOrderActivity s = Robolectric.buildActivity(SubmitOrderActivity.class, submit).setup().get();
        click(s.findViewById(R.id.tv_submit));
        Net.until(s::isFinishing);
        assertEquals("订餐成功", ShadowToast.getTextOfLatestToast());
        // The fixture already holds order 1, so the new order gets id 2. It stores dish 1 with a
        // count of 2 and the same total.
        JsonObject order = backend.find("food_orders", "id", "2");
        assertEquals("[{\"foodId\":1,\"num\":2}]", order.get("foodList").toString());
        assertEquals("5.0", order.get("totalMoney").getAsString());
    }

    @Test
    public void aMealTabTappedWhileTheMealsAreMissing() {
        backend.route("/api/food/recommend", r -> Backend.fail("500", "服务繁忙"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.until(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        click(main.findViewById(R.id.llay_food_lunch));
        // The lunch tab still moves its underline even with no meals loaded.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_food_lunch_line).getVisibility());
    }

    /** 中 tapped before the breakfast menu arrives: the late breakfast reply is let go and the lunch menu shows. */
    @Test
    public void aMealTabTappedBeforeTheMenuArrives() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        backend.route("/api/food/list", r -> {
            // Replies for mealType 1 are held on the latch for at most 5 seconds, while other meal
            // types answer at once with their matching dish.
            if (r.param("mealType").equals("1")) held.await(5, TimeUnit.SECONDS);
            JsonArray out = new JsonArray();
            out.add(backend.find("foods", "mealType", r.param("mealType")));
            return Backend.ok(out);
        });
        Net.watch(app);
        OrderFoodBookActivity book = Robolectric.buildActivity(OrderFoodBookActivity.class).setup().get();
        Net.until(() -> backend.log.stream().anyMatch(r -> r.path.equals("/api/food/list")));
        // Lunch is tapped while the breakfast reply is held, and the hold is released only
        // afterwards.
        click(book.findViewById(R.id.tv_food_lunch));
        held.countDown();
        // After three logged requests have all been answered, the first row must be the lunch
        // dish, so the late breakfast reply did not replace it.
        Net.until(() -> backend.log.size() == 3 && Net.answered());
        assertEquals("红烧鱼", text(row(book.getWindow().getDecorView(), R.id.xrclv, 0).itemView, R.id.tv_food_name));
    }

    @Test
    public void cartTotalOfDecimalPricesIsExact() {
        // Dish 1 is priced at 1.1, so three adds must show 3.3. Adding doubles would give
        // 3.3000000000000003.
        backend.find("foods", "id", "1").addProperty("singlePrice", "1.1");
        OrderFoodBookActivity book = Robolectric.buildActivity(OrderFoodBookActivity.class).setup().get();
        View root = book.getWindow().getDecorView();
        View add = row(root, R.id.xrclv, 0).itemView.findViewById(R.id.iv_food_count_add);
        click(add);
        click(add);
        click(add);
        assertEquals("3.3", text(root, R.id.tv_food_sum));
    }

    @Test
    public void orderHistoryAndDetails() {
        OrderFoodHistoryActivity history = Robolectric.buildActivity(OrderFoodHistoryActivity.class).setup().get();
        RecyclerView.ViewHolder first = row(history.getWindow().getDecorView(), R.id.xrclv, 0);
        // A collected order that has not been rated shows the prompt to rate it.
        assertEquals("请评价", text(first.itemView, R.id.tv_to_evaluate));
        click(first.itemView.findViewById(R.id.cv_item));
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(OrderFoodHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderFoodHistoryDetailActivity d = Robolectric.buildActivity(OrderFoodHistoryDetailActivity.class, detail).setup().get();
        // The detail screen loads its order code after start, so the check waits for it.
        Net.until(() -> text(d.getWindow().getDecorView(), R.id.tv_order_book_code).contains("A1001"));
    }

    @Test
    public void rateACollectedOrderOnlyOnceEveryScoreIsGiven() {
        Robolectric.buildActivity(OrderFoodHistoryActivity.class).setup();
        Intent intent = new Intent(app, OrderEvaluateActivity.class).putExtra("evaluate", "1").putExtra("id", "1");
        OrderEvaluateActivity rate = Robolectric.buildActivity(OrderEvaluateActivity.class, intent).setup().get();
        click(rate.findViewById(R.id.tv_evaluate_submit));
        // Submitting before any score is set is refused at once.
        assertEquals("请先打分", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.sb_star_flavor, R.id.sb_star_pack, R.id.sb_star_attitude, R.id.sb_star_speed}) {
            ((StarBar) rate.findViewById(id)).setStarMark(4);
        }
        click(rate.findViewById(R.id.tv_evaluate_submit));
        Net.until(rate::isFinishing);
        JsonObject order = backend.find("food_orders", "id", "1");
        // Once rated, order 1 stores evaluate as 2 along with each score, here a flavour score of
        // 4.
        assertEquals(2, order.get("evaluate").getAsInt());
        assertEquals(4, order.get("evaluateFlavor").getAsInt());
    }

    @Test
    public void readAHeadlineAndComment() {
        Intent intent = new Intent(app, HealthHeadlinesDetailActivity.class).putExtra("id", "1").putExtra("typeTo", "list");
        HealthHeadlinesDetailActivity detail = Robolectric.buildActivity(HealthHeadlinesDetailActivity.class, intent).setup().get();
        Net.until(() -> backend.log.stream().anyMatch(r -> r.path.equals("/api/partyhealth/comment/list")));
        idle();
        // Row 0 holds the add-comment control, which opens a popup window that is read through the
        // application's shadow.
        click(row(detail.getWindow().getDecorView(), R.id.xrclv, 0).itemView.findViewById(R.id.tv_add_comment));
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_remark)).setText("学到了");
        click(pop.findViewById(R.id.tv_add));
        // Headline 1 had one comment, so the posted one is stored second.
        Net.until(() -> backend.where("headline_comments", "headlineId", "1").size() == 2);
        assertEquals("学到了", backend.where("headline_comments", "headlineId", "1").get(1).get("content").getAsString());
    }

    /** A pull while the first comments are on their way: the headline keeps its one comment, listed once. */
    @Test
    public void aRefreshBeforeTheCommentsArriveListsThemOnce() {
        CountDownLatch held = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        backend.route("/api/partyhealth/comment/list", r -> {
            // Only the first comment request is held, so the refresh issued while it waits gets
            // its answer first.
            if (asked.incrementAndGet() == 1) held.await(5, TimeUnit.SECONDS);
            JsonObject result = new JsonObject();
            result.add("list", Backend.page(backend.where("headline_comments", "headlineId", "1"), r));
            return Backend.ok(result);
        });
        Net.watch(app);
        Intent intent = new Intent(app, HealthHeadlinesDetailActivity.class).putExtra("id", "1").putExtra("typeTo", "list");
        View root = Robolectric.buildActivity(HealthHeadlinesDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // One row is shown before any comment has arrived, so counts here include row 0.
        Net.until(() -> count(root, R.id.xrclv) == 1);
        ((XRecyclerView) root.findViewById(R.id.xrclv)).refresh();
        held.countDown();
        Net.until(() -> asked.get() == 2 && Net.answered());
        // Two rows means row 0 plus the single comment, not doubled by the two replies.
        assertEquals(2, count(root, R.id.xrclv));
    }

    /** Scrolled to the 11th comment, posted a 12th, scrolled on: page 2 shows the 11th and then the new one. */
    @Test
    public void afterAPostedCommentLoadMoreShowsIt() {
        // Ten copies of comment 1 are added, for eleven comments on headline 1.
        for (int i = 2; i <= 11; i++) backend.records("headline_comments").add(backend.find("headline_comments", "id", "1").deepCopy());
        Intent intent = new Intent(app, HealthHeadlinesDetailActivity.class).putExtra("id", "1").putExtra("typeTo", "list");
        View root = Robolectric.buildActivity(HealthHeadlinesDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // Eleven rows are row 0 plus ten comments, so the first page holds ten.
        Net.until(() -> count(root, R.id.xrclv) == 11);
        ((XRecyclerView) root.findViewById(R.id.xrclv)).loadMore();
        // Page 2 brings in the 11th comment.
        Net.until(() -> count(root, R.id.xrclv) == 12);
        click(row(root, R.id.xrclv, 0).itemView.findViewById(R.id.tv_add_comment));
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_remark)).setText("学到了");
        click(pop.findViewById(R.id.tv_add));
        // Posting reloads from the first page, back to eleven rows.
        Net.until(() -> count(root, R.id.xrclv) == 11);
        ((XRecyclerView) root.findViewById(R.id.xrclv)).loadMore();
        // Page 2 now holds the 11th comment at row 11 and the new one at row 12.
        assertEquals("学到了", text(row(root, R.id.xrclv, 12).itemView, R.id.tv_comment));
    }

    @Test
    public void headlineListScreenFromItsOwnStart() {
        HealthHeadlinesListActivity list = Robolectric.buildActivity(HealthHeadlinesListActivity.class).setup().get();
        Net.until(() -> count(list.getWindow().getDecorView(), R.id.xrclv) >= 2);
    }

    @Test
    public void aFailedLoadMoreKeepsTheLoadedHeadlines() {
        HealthHeadlinesListActivity list = Robolectric.buildActivity(HealthHeadlinesListActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        Net.until(() -> count(root, R.id.xrclv) >= 2);
        // Every later list request fails, yet the rows already loaded and the list itself must
        // stay on screen.
        backend.route("/api/partyhealth/list", r -> Backend.fail("500", "服务繁忙"));
        ((XRecyclerView) root.findViewById(R.id.xrclv)).loadMore();
        Net.until(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(root.findViewById(R.id.xrclv).isShown());
        assertTrue(count(root, R.id.xrclv) >= 2);
    }

    @Test
    public void aHeadlineRowOpensItsDetail() {
        HealthHeadlinesListActivity list = Robolectric.buildActivity(HealthHeadlinesListActivity.class).setup().get();
        click(row(list.getWindow().getDecorView(), R.id.xrclv, 0).itemView);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(HealthHeadlinesDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row passes typeTo set to list on to the detail.
        assertEquals("list", detail.getStringExtra("typeTo"));
    }

    @Test
    public void myProfileAndAnExpiredLogin() {
        MainActivity main = main();
        // Profile fields for user 3 arrive from the backend after start.
        Net.until(() -> text(main.getWindow().getDecorView(), R.id.tv_my_mobile).equals("13800000003"));
        assertEquals("阳光社区", text(main.getWindow().getDecorView(), R.id.tv_my_location));
        // With the stored token replaced, a fresh MainActivity finishes and starts LoginActivity.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userToken_community", "expired").apply();
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.until(() -> again.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
