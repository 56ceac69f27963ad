/*
 * Checks voting in community polls: the list's status and date range, a single-choice poll, a
 * multiple-choice poll with a cap, and an ended poll that shows results. The poll helper opens the
 * list and then the detail at a position, and it keeps the list in a field. That lets singleChoice
 * read list rows after poll returns. The option helper finds a view inside one option row of the
 * open detail.
 */
package com.belvovio.propro.community.f_home_page.vote;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Vote in a community poll. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest extends HomeTestBase {

    /**
     * Set by every poll call; tests only read it after calling poll.
     */
    private VoteListActivity list;

    /** The poll at this position of the list, once its options show. */
    private VoteListDetailActivity poll(int position) {
        // Position 0 opens the list from the home screen and the others open it directly, so both
        // routes are covered.
        list = position == 0 ? fromHome(R.id.tv_vote) : open(new Intent(app, VoteListActivity.class));
        RecyclerView polls = list.findViewById(R.id.xrclv);
        Net.until(() -> count(polls) == 3);
        VoteListDetailActivity detail = tap(list, row(list, polls, position).findViewById(R.id.cv_item));
        // The options arrive in a later reply; waiting for at least one row keeps option from
        // reading an empty list.
        Net.until(() -> count(detail.findViewById(R.id.rlv_vote)) > 0);
        return detail;
    }

    private static View option(VoteListDetailActivity d, int position, int id) {
        return row(d, d.findViewById(R.id.rlv_vote), position).findViewById(id);
    }

    @Test
    public void singleChoice() {
        VoteListDetailActivity d = poll(0);
        assertEquals("进行中", text(row(list, list.findViewById(R.id.xrclv), 0), R.id.tv_vote_status));
        assertEquals("2024.05.01-2099.12.31", text(row(list, list.findViewById(R.id.xrclv), 0), R.id.tv_vote_time));
        View submit = d.findViewById(R.id.bt_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        click(submit);
        assertEquals("请先选择要提交的结果", toast());

        // Tapping the same radio button twice clears it, so the next submit is rejected again.
        option(d, 1, R.id.rb).performClick();
        option(d, 1, R.id.rb).performClick();
        click(submit);
        assertEquals("tapping the chosen option again clears it", "请先选择要提交的结果", toast());

        // Choosing B and then A leaves only A, which is sent as "A," with a trailing comma.
        option(d, 1, R.id.rb).performClick();
        option(d, 0, R.id.rb).performClick();
        click(submit);
        Net.until(() -> "投票成功！感谢您的参与".equals(toast()));
        assertEquals("A,", last("/api/customers/voting/add").param("questionAnswer"));
        Net.until(() -> submit.getVisibility() == View.GONE);
    }

    @Test
    public void multipleChoiceIsCapped() {
        VoteListDetailActivity d = poll(1);
        option(d, 0, R.id.cb).performClick();
        option(d, 2, R.id.cb).performClick();
        // The poll allows two choices, so this third one, B, is refused by a toast; A and C stay,
        // which gives "A,C,".
        option(d, 1, R.id.cb).performClick();
        assertEquals("最多选择2个选项", toast());
        click(d.findViewById(R.id.bt_submit));
        Net.until(() -> last("/api/customers/voting/add") != null);
        assertEquals("A,C,", last("/api/customers/voting/add").param("questionAnswer"));
    }

    @Test
    public void anEndedPollShowsItsResults() {
        VoteListDetailActivity d = poll(2);
        assertEquals(View.GONE, d.findViewById(R.id.bt_submit).getVisibility());
        // An ended poll shows a progress bar for each option instead of a submit button; the first
        // option's progress is 1.
        assertEquals(View.VISIBLE, option(d, 0, R.id.pb).getVisibility());
        assertEquals(1, ((android.widget.ProgressBar) option(d, 0, R.id.pb)).getProgress());
    }
}
