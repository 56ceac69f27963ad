/*
 * Exercises four reusable views without a screen around them. A LoadingLayout switches between its
 * loading, content, empty and state panels, and a StarBar reports marks through its change
 * callback. A CustomDatePicker dialog is reached through its view tree, and the Cn2Spell helper
 * turns Chinese names into pinyin initials. Each test builds its subject from the application
 * context, drives it, then asserts visibility, text or callback values.
 */
package com.belvovio.propro.propro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.a_z.Cn2Spell;
import com.belvovio.propro.propro.view.data_pick_view.CustomDatePicker;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Short helper so that each visibility check reads as a single comparison.
     */
    private static int visible(View v) {
        return v.getVisibility();
    }

    @Test
    public void loadingLayoutShowsOneStateAndReloadsOnTap() {
        LoadingLayout layout = new LoadingLayout(context);
        View list = new View(context);
        // The added plain View plays the content. It is GONE after showLoading and VISIBLE after
        // showContent, while the layout's own panels are looked up by id.
        layout.addView(list);
        View loading = layout.findViewById(R.id.loading_layout_loading);
        TextView empty = (TextView) layout.findViewById(R.id.loading_layout_empty);
        TextView state = (TextView) layout.findViewById(R.id.loading_layout_state);

        layout.showLoading();
        assertEquals(View.VISIBLE, visible(loading));
        assertEquals(View.GONE, visible(list));
        layout.showContent();
        assertEquals(View.VISIBLE, visible(list));
        assertEquals(View.GONE, visible(loading));
        assertEquals(View.GONE, visible(empty));
        assertEquals(View.GONE, visible(state));

        final List<String> taps = new ArrayList<>();
        layout.setEmptyClickListener(v -> taps.add("empty"));
        layout.setStateClickListener(v -> taps.add("state"));
        // showEmpty and showState each show their own panel and hide the other. Each panel's
        // listener fires on performClick, which gives "[empty, state]" in that order.
        layout.showEmpty("暂无菜单信息");
        assertEquals(View.VISIBLE, visible(empty));
        assertEquals("暂无菜单信息", empty.getText().toString());
        empty.performClick();
        layout.showState("请检查网络连接");
        assertEquals(View.GONE, visible(empty));
        assertEquals(View.VISIBLE, visible(state));
        assertEquals("请检查网络连接", state.getText().toString());
        state.performClick();
        assertEquals("[empty, state]", taps.toString());
        // With no argument, the empty panel falls back to the text "暂无数据".
        layout.showEmpty();
        assertEquals("暂无数据", empty.getText().toString());
    }

    @Test
    public void starBarTellsOnlyMarksTheUserOrSetStarMarkGives() {
        StarBar bar = new StarBar(context);
        final List<Float> marks = new ArrayList<>();
        // The listener collects every mark it is told about. With integer marks on,
        // setStarMark(3.2f) produces no callback, while setStarMarkNum(4) reports 4.0, so the list
        // holds only "[4.0]".
        bar.setOnStarChangeListener(marks::add);
        bar.setIntegerMark(true);
        bar.setStarMark(3.2f);
        bar.setStarMarkNum(4);
        assertEquals("[4.0]", marks.toString());
    }

    @Test
    public void datePickerHandsBackTheChosenTimeWithinItsBounds() {
        final String[] picked = {null};
        // The bounds run from 2019-01-01 00:00 to 2024-05-20 18:30. show() asks for 2030-12-31
        // 23:59, which lies past the end, and the checks below expect the end bound's day: a month
        // wheel topping out at 5 and a result of "2024-05-20 00:00".
        CustomDatePicker picker = new CustomDatePicker(context, time -> picked[0] = time, "2019-01-01 00:00", "2024-05-20 18:30");
        picker.showSpecificTime(false);
        picker.setIsLoop(false);
        picker.show("2030-12-31 23:59");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheels are reached by position. The content's child 0 is the bar holding the confirm
        // button at index 2, child 1 holds the wheels, and wheel 1 is the month. Reordering the
        // dialog layout breaks these lookups.
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ViewGroup wheels = (ViewGroup) content.getChildAt(1);
        NumberPicker month = (NumberPicker) wheels.getChildAt(1);
        assertEquals(5, month.getMaxValue());
        ((ViewGroup) content.getChildAt(0)).getChildAt(2).performClick();
        // no time wheels: the day comes back at 00:00, and the record screen cuts " HH:mm"
        assertEquals("2024-05-20 00:00", picked[0]);
        // Confirming a date also dismisses the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void namesSpellToPinyinInitialsForTheAToZList() {
        // Each Chinese character contributes its lowercase pinyin initial. Other characters pass
        // through lowercased, so "1ABC" gives "1abc".
        assertEquals("zs", Cn2Spell.getPinYin("张三"));
        assertEquals("lxm", Cn2Spell.getPinYin("李晓明"));
        assertEquals("1abc", Cn2Spell.getPinYin("1ABC"));
    }
}
