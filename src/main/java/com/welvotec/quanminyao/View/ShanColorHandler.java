/*
 * Steps the blinking text colour. While the view is running, each message sets the next entry of
 * its colour array. Otherwise it sets one fixed colour.
 */
package com.welvotec.quanminyao.View;

import android.os.Handler;
import android.os.Message;

class ShanColorHandler extends Handler {
    final TextViewShan shan;

    ShanColorHandler(TextViewShan inShan) {
        shan = inShan;
    }

    @Override
    public void handleMessage(Message msg) {
        if (shan.running) {
            shan.setTextColor(shan.colors[shan.colorIndex]);
            ++shan.colorIndex;
            // Wraps the index, so with three colours it goes 0, 1, 2 and then back to 0.
            if (shan.colorIndex >= shan.colors.length) {
                shan.colorIndex = 0;
            }
        } else {
            shan.setTextColor(0xff33cccc);
        }
    }
}
