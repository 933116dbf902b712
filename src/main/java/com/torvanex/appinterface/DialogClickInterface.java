/*
 * Lets a dialog report which of its two buttons was pressed back to the code that opened it.
 */
package com.torvanex.appinterface;

/**
 * 对话框按钮回调：onClick 为确定，nagtiveOnClick 为取消
 */
public interface DialogClickInterface {

    void onClick();

    void nagtiveOnClick();
}
