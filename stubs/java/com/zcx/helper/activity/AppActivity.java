// Stand-in for com.zcx.helper (not served by any registry): only the members this app calls.
package com.zcx.helper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类：context 指向自己，创建时入 ActivityStack，销毁时移出。
 */
public class AppActivity extends AppCompatActivity {

    protected AppCompatActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.remove(this);
    }

    public void startVerifyActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    // 用传入的 Intent（保留其中的 extras）打开 cls
    public void startVerifyActivity(Class<?> cls, Intent intent) {
        startActivity(intent.setClass(this, cls));
    }

    public <T extends View> T getView(int id) {
        return findViewById(id);
    }

    // 当前标题：Activity 的 title 文本
    public String getTitleName() {
        CharSequence title = getTitle();
        return title == null ? "" : title.toString();
    }
}
