// Stand-in for materialcolorpicker (not served here): a dialog of tappable colour swatches.
package com.turkialkhateeb.materialcolorpicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

public class ColorChooserDialog extends Dialog {

    private static final int[] COLORS = {-16777216, -16738680, -16728876, -16537100, -14575885,
            -12627531, -11751600, -10453621, -10011977, -8825528, -7617718, -6543440, -6381922,
            -3285959, -1499549, -769226, -43230, -26624, -16121, -5317};
    private ColorListener mListener;

    public ColorChooserDialog(Context context) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(5);
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    mListener.OnColorClick(v, color);
                }
            });
            grid.addView(swatch, size, size);
        }
        setContentView(grid);
    }

    public void setColorListener(ColorListener listener) {
        mListener = listener;
    }
}
