/*
 * Runnable that, each time it runs, sends message 1 to the view's colour handler to advance the
 * blink.
 */
package com.welvotec.quanminyao.View;

class ShanBlinkTask implements Runnable {
    final TextViewShan shan;

    ShanBlinkTask(TextViewShan inShan) {
        shan = inShan;
    }

    @Override
    public void run() {
        shan.colorHandler.sendEmptyMessage(1);
    }
}
