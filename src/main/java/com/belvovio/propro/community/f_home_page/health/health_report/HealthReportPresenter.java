/*
 * Fills the health report screen from data written in the code rather than fetched. The personal
 * summary goes to the view, five key/value pairs feed the info list, and a JSON array literal is
 * parsed into HealthInfoList rows for the report list. Both lists get vertical layout managers
 * with scrolling turned off. The two backing lists live in the presenter and each call appends to
 * them without clearing.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.adapter.HealthReportAdapter;
import com.belvovio.propro.community.adapter.HealthReportInfoAdapter;
import com.belvovio.propro.community.bean.BaseKY;
import com.belvovio.propro.community.bean.HealthInfoList;
import com.belvovio.propro.community.view.MyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthReportPresenter {
    private Context context;
    private HealthReportView view;
    private HealthReportAdapter mHealthReportAdapter;
    private HealthReportInfoAdapter mHealthReportInfoAdapter;
    /**
     * Both lists last as long as the presenter; ShowHealthReport only adds to them.
     */
    private List<BaseKY> mBaseKIES = new ArrayList<>();
    private List<HealthInfoList> mHealthInfoLists = new ArrayList<>();

    public HealthReportPresenter(Context context, HealthReportView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Builds both lists on the calling thread, so both adapters are attached before the method
     * returns.
     */
    public void ShowHealthReport(RecyclerView healthInfo, RecyclerView healthReport, String userId) {
        // fixed sample data: name, sex, age, height, weight, text
        view.showHealthInfo("张三","1","28",
                "180","75","暂无");

        // The explicit indices 0 to 4 insert at those positions. On a first call the list is
        // empty, so the order is as written. A repeated call inserts the new five ahead of the
        // earlier ones, giving ten rows.
        mBaseKIES.add(0,new BaseKY("血糖","-"));
        mBaseKIES.add(1,new BaseKY("血压","135/83 mmHg"));
        mBaseKIES.add(2,new BaseKY("BIM","24"));
        mBaseKIES.add(3,new BaseKY("腰围","80cm"));
        mBaseKIES.add(4,new BaseKY("体脂率","15.6%"));
        mHealthReportInfoAdapter = new HealthReportInfoAdapter(context, mBaseKIES);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        healthInfo.setLayoutManager(layoutManager);
        healthInfo.setAdapter(mHealthReportInfoAdapter);

        // Five report rows. Each object carries field, name, time, value, result and text as
        // strings, and result holds "0" or "1" here.
        String info=" [\n" +
                "      {\n" +
                "        \"field\": \"Height\",\n" +
                "        \"name\": \"体重\",\n" +
                "        \"time\": \"2019-11-20 15:17:56\",\n" +
                "        \"value\": \"65.3 KG\",\n" +
                "        \"result\": \"0\",\n" +
                "        \"text\": \"理想体重：68.5\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"field\": \"BloodPressure\",\n" +
                "        \"name\": \"血压\",\n" +
                "        \"time\": \"2019-11-20 15:17:56\",\n" +
                "        \"value\": \"135/83 mmHg\",\n" +
                "        \"result\": \"0\",\n" +
                "        \"text\": \"血压正常值：\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"field\": \"Whr\",\n" +
                "        \"name\": \"腰臀比\",\n" +
                "        \"time\": \"2019-11-20 15:17:56\",\n" +
                "        \"value\": \"22 CM\",\n" +
                "        \"result\": \"1\",\n" +
                "        \"text\": \"腰臀参考范围：\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"field\": \"Fat\",\n" +
                "        \"name\": \"脂肪\",\n" +
                "        \"time\": \"2019-11-20 15:17:56\",\n" +
                "        \"value\": \"12.1 KG\",\n" +
                "        \"result\": \"1\",\n" +
                "        \"text\": \"脂肪参考范围：\"\n" +
                "      },\n" +
                "      {\n" +
                "        \"field\": \"Temperature\",\n" +
                "        \"name\": \"体温\",\n" +
                "        \"time\": \"2019-11-20 15:17:56\",\n" +
                "        \"value\": \"36.4 ℃\",\n" +
                "        \"result\": \"0\",\n" +
                "        \"text\": \"体温参考范围：\"\n" +
                "      }\n" +
                "    ]";
        // Rows are parsed in array order. If any getString throws, the rows added before the
        // failure stay in the list and the adapter below is still attached.
        try {
            JSONArray report = new JSONArray(info);
            for (int i = 0; i < report.length(); i++) {
                // opt returns Object, so each element is cast; every element in the literal is an
                // object.
                JSONObject object = (JSONObject) report.opt(i);
                HealthInfoList healthInfoList = new HealthInfoList();
                healthInfoList.setName(object.getString("name"));
                healthInfoList.setField(object.getString("field"));
                healthInfoList.setTime(object.getString("time"));
                healthInfoList.setText(object.getString("text"));
                // result is stored as its raw string and is not converted to a number or flag.
                healthInfoList.setResult(object.getString("result"));
                healthInfoList.setValue(object.getString("value"));
                mHealthInfoLists.add(healthInfoList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHealthReportAdapter = new HealthReportAdapter(context, mHealthInfoLists);
        LinearLayoutManager manager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // addItemDecoration appends rather than replaces, so each call adds another MyDecoration
        // to this list. The decoration is added before the manager and adapter are set.
        healthReport.addItemDecoration(new MyDecoration(context, LinearLayoutManager.HORIZONTAL,1,R.color.line));
        healthReport.setLayoutManager(manager);
        healthReport.setAdapter(mHealthReportAdapter);
    }
}
