/*
 * Runnable that asks its notice view to redraw through postInvalidate, which works from a non-UI
 * thread.
 */
package com.welvotec.quanminyao.View;

class NoticeInvalidateTask implements Runnable {
    final TextViewNotice notice;

    NoticeInvalidateTask(TextViewNotice inNotice) {
        notice = inNotice;
    }

    public void run() {
        notice.postInvalidate();
    }
}
