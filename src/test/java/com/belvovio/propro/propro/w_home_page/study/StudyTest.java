package com.belvovio.propro.propro.w_home_page.study;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J10 study articles: read, listen, comment. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends StaffHomeTestBase {

    @Test
    public void anArticleIsReadListenedToAndCommented() {
        FragmentActivity home = home();
        StudyListActivity studies = tap(home, R.id.llay_study);
        RecyclerView list = studies.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        assertEquals("安全生产法要点", text(row(studies, list, 0), R.id.tv_title));
        assertEquals("未学习", text(row(studies, list, 0), R.id.tv_is_study));
        StudyDetailNewActivity detail = tap(studies, row(studies, list, 0));
        RecyclerView article = detail.findViewById(R.id.xrclv);
        Net.until(() -> count(article) >= 1);
        assertEquals("安全生产法要点", text(row(detail, article, 0), R.id.tv_title));
        // reading it marks me as having studied it
        assertEquals(1, b.find("staff_study", "id", "1").getAsJsonArray("studiedStaff").size());

        detail.findViewById(R.id.tv_play).performClick();
        assertEquals("学习安全生产法的主要条款。", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        row(detail, article, 0).findViewById(R.id.tv_add_comment).performClick();
        PopupWindow pop = ReflectionHelpers.getField(detail, "popUpWindow");
        View form = pop.getContentView();
        ((EditText) form.findViewById(R.id.et_remark)).setText("认真学习，落实到岗");
        form.findViewById(R.id.tv_add).performClick();
        Net.until(() -> count(article) == 2);
        assertEquals("认真学习，落实到岗", text(row(detail, article, 1), R.id.tv_comment));
        assertEquals("李员工", b.find("staff_study_comments", "id", "2").get("staff_name").getAsString());
        // leaving the article reloads the list, which now shows it as studied
        detail.findViewById(R.id.iv_back).performClick();
        Net.until(() -> count(list) == 2 && text(row(studies, list, 0), R.id.tv_is_study).equals("已学习"));
    }
}
