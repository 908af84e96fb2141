/*
 * Draws the text justified. Line breaks come from the base layout, and each line is then painted
 * by hand with the spare width spread evenly between characters. The last line of every paragraph,
 * and any line with fewer than two characters, is drawn start-aligned. super.onDraw runs only
 * while no layout exists yet.
 */
package com.valrovex.appbase.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的文本：除段落最后一行外，每行把剩余宽度平均分到字与字之间
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The paint's color and drawable state are set by hand because TextView.onDraw, which
        // would normally set them, is not called here.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        // Width available for text; for example, a 300 px view with 20 px total padding on each
        // side leaves 260 px.
        int width = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // A line ending in a newline closes its paragraph. The newline is stripped below so it
            // is not drawn.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            float x = getTotalPaddingLeft();
            float y = getTotalPaddingTop() + layout.getLineBaseline(i);
            int chars = line.codePointCount(0, line.length());
            if (paragraphEnd || chars < 2) {
                canvas.drawText(line, x, y, paint);
                continue;
            }
            // Spreads the spare width over chars − 1 gaps. For example, a 5-character line
            // measuring 200 px in 260 px gives (260 − 200) / 4 = 15 px per gap.
            float gap = (width - paint.measureText(line)) / (chars - 1);
            int index = 0;
            while (index < line.length()) {
                // Steps by code point, so a surrogate pair such as an emoji is drawn and measured
                // as one unit.
                int next = line.offsetByCodePoints(index, 1);
                String ch = line.substring(index, next);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
                index = next;
            }
        }
    }
}
