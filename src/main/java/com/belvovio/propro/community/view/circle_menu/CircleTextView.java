package com.belvovio.propro.community.view.circle_menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belvovio.propro.R;

/**
 * One item of a CircleLayout menu. It carries three texts from its layout (circle_name1 the item's name, which
 * it shows, circle_name2 and circle_name3 a short and a longer description) that the menu hands to its listeners.
 */
public class CircleTextView extends TextView {

    private String name1;
    private String name2;
    private String name3;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        name1 = a.getString(R.styleable.CircleTextView_circle_name1);
        name2 = a.getString(R.styleable.CircleTextView_circle_name2);
        name3 = a.getString(R.styleable.CircleTextView_circle_name3);
        a.recycle();
        setText(name1);
    }

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }

    public String getName3() {
        return name3;
    }
}
