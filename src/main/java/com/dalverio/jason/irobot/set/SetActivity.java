/*
 * Shows the settings menu as a list whose rows come from the parallel SetArray arrays of icons and
 * labels. Tapping a row opens the matching settings screen by its list position. The eighth
 * position instead closes every activity tracked by both base classes and then ends the app's own
 * process.
 */
package com.dalverio.jason.irobot.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.BaseActivity;
import com.dalverio.jason.irobot.base.BaseFragmentActivity;
import com.dalverio.jason.irobot.data.SetArray;
import com.dalverio.jason.irobot.utils.LogUtil;

public class SetActivity extends Activity {

    private ListView set_listview;
    private ImageView set_back;
    /**
     * These request codes equal the list positions that launch each screen, running from 0 for
     * binding to 6 for about.
     */
    private int bindingActivity = 0;
    private int basicsetupActivity = 1;
    private int silenceperiodActivity = 2;
    private int upgradeActivity = 3;
    private int helpActivity = 4;
    private int feedbackActivity = 5;
    private int aboutActivity = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        set_listview = (ListView) findViewById(R.id.set_listView);
        LogUtil.e("我的天哪", "SetActivity执行");
        set_back = (ImageView) findViewById(R.id.head_message_image);
        set_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        set_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order of SetArray.set_str and SetArray.set_image, so
                // reordering those arrays changes which screen each row opens.
                switch (position) {
                    case 0:
                        startActivityForResult(new Intent(SetActivity.this, BindingActivity.class), bindingActivity);
                        break;
                    case 1:
                        startActivityForResult(new Intent(SetActivity.this, BasicSetupActivity.class), basicsetupActivity);
                        break;
                    case 2:
                        startActivityForResult(new Intent(SetActivity.this, SilencePeriodActivity.class), silenceperiodActivity);
                        break;
                    case 3:
                        startActivityForResult(new Intent(SetActivity.this, UpgradeActivity.class), upgradeActivity);
                        break;
                    case 4:
                        startActivityForResult(new Intent(SetActivity.this, HelpActivity.class), helpActivity);
                        break;
                    case 5:
                        startActivityForResult(new Intent(SetActivity.this, FeedbackActivity.class), feedbackActivity);
                        break;
                    case 6:
                        startActivityForResult(new Intent(SetActivity.this, AboutActivity.class), aboutActivity);
                        break;
                    case 7:
                        // Both base-class registries are finished before killProcess, because
                        // killProcess ends this process immediately. This row can be tapped only
                        // if SetArray holds an eighth entry.
                        BaseActivity.finishAllActivity();
                        BaseFragmentActivity.finishAllActivity();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        break;
                    default:
                        break;
                }
            }
        });

        set_listview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // The row count comes from set_image, and getView indexes set_str with the same
                // position, so set_str must be at least as long as set_image.
                return SetArray.set_image.length;
            }

            @Override
            public Object getItem(int i) {
                return SetArray.set_image[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A fresh row is inflated on every call and the recycled view argument is not
                // reused; each row just binds its label and icon by position.
                View item = LayoutInflater.from(SetActivity.this).inflate(R.layout.set_list_item, null);
                ImageView set_iamge = (ImageView) item.findViewById(R.id.set_image);
                TextView set_text_name = (TextView) item.findViewById(R.id.set_text_name);
                set_text_name.setText(SetArray.set_str[i]);
                set_iamge.setImageResource(SetArray.set_image[i]);
                return item;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
