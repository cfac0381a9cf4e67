package com.azhon.appupdate.listener;

// Stand-in for azhon AppUpdate 3.x (not served): which button of the update dialog was pressed.
public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
