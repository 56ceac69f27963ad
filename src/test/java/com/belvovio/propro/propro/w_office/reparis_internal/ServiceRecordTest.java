/*
 * Opens the service record screen directly and rates a finished order, both normally and after the
 * records screen behind the rating screen has been destroyed. The first test reads the waiting
 * list, switches to the finished list, checks the score guard and submits four stars. It then
 * opens the detail of the record that was already rated. The second test builds the records screen
 * with its own controller, so it can destroy that screen while the rating screen stays open.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.StarBar;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** My service records (nothing starts ServiceRecordActivity: from its own start) and rating a finished one. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordTest extends PlainHostOfficeTestBase {

    @Test
    public void ratesAFinishedOrder() {
        // The screen is opened by its class with no extras, since no other screen starts it.
        ServiceRecordActivity records = open(new android.content.Intent(app, ServiceRecordActivity.class));
        XRecyclerView waiting = (XRecyclerView) records.findViewById(R.id.xrv_sr_wait_distribution);
        // The waiting tab loads first and holds one order.
        Net.until(() -> count(waiting) == 1);
        assertEquals("问题内容：办公室空调不制冷", text(row(waiting, 0), R.id.tv_problem_info));

        // The third tab button switches to finished orders; idling applies the switch before the
        // finished list is read.
        records.findViewById(R.id.bt_service_record_3).performClick();
        idle();
        XRecyclerView finished = (XRecyclerView) records.findViewById(R.id.xrv_sr_finish);
        Net.until(() -> count(finished) == 2);
        EvaluateSubmitActivity evaluate = tap(records, row(finished, 0).findViewById(R.id.bt_evaluate));
        ((EditText) evaluate.findViewById(R.id.et_write_evaluate)).setText("很满意");
        evaluate.findViewById(R.id.bt_evaluate_submit).performClick();
        // Text alone is refused until a star mark is set.
        assertEquals("请您对此次服务打分", toast());
        ((StarBar) evaluate.findViewById(R.id.sb_star)).setStarMark(4);
        evaluate.findViewById(R.id.bt_evaluate_submit).performClick();
        // Waiting for the finished list to hold 2 again lets the list reload after the rating
        // screen closes without losing or repeating rows.
        Net.until(() -> evaluate.isFinishing() && count(finished) == 2);
        assertEquals("4", b.find("service_records", "id", "3").get("evaluate_score").getAsString());

        // The second finished row was already rated, so its button opens the detail, with that
        // rating's text and a 5-point score.
        EvaluateDetailActivity done = tap(records, row(finished, 1).findViewById(R.id.bt_evaluate));
        Net.until(() -> "内容：处理及时".equals(text(done, R.id.tv_evaluate_content)));
        assertEquals("5分", text(done, R.id.tv_star));
    }

    /** A rating sent after the records screen behind it was destroyed still goes through and closes the rating screen. */
    @Test
    public void ratesAfterTheRecordsScreenWasDestroyed() {
        // setup() takes the activity through create, start and resume; keeping the controller lets
        // the test destroy it later.
        ActivityController<ServiceRecordActivity> controller = Robolectric.buildActivity(ServiceRecordActivity.class).setup();
        ServiceRecordActivity records = controller.get();
        records.findViewById(R.id.bt_service_record_3).performClick();
        idle();
        XRecyclerView finished = (XRecyclerView) records.findViewById(R.id.xrv_sr_finish);
        Net.until(() -> count(finished) == 2);
        EvaluateSubmitActivity evaluate = tap(records, row(finished, 0).findViewById(R.id.bt_evaluate));
        // Destroys the records screen while the rating screen opened from it stays open.
        controller.pause().stop().destroy();

        ((EditText) evaluate.findViewById(R.id.et_write_evaluate)).setText("很满意");
        ((StarBar) evaluate.findViewById(R.id.sb_star)).setStarMark(4);
        evaluate.findViewById(R.id.bt_evaluate_submit).performClick();
        Net.until(evaluate::isFinishing);
        // The score still reaches the stored record even though the screen that started the rating
        // is gone.
        assertEquals("4", b.find("service_records", "id", "3").get("evaluate_score").getAsString());
    }
}
