/*
 * Builds a settings screen whose back button closes the activity. Its first three entries each
 * open a two-button confirmation popup, asking about shutting down, restarting, and resetting to
 * factory settings. Each tap builds a fresh DialogPopupWin through its Builder and shows it over
 * this activity; both button callbacks only show a short toast. The click wiring runs from onStart
 * rather than onCreate, so it is repeated each time the activity becomes visible.
 */
package com.dalverio.jason.irobot.set;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.utils.DialogUtils;
import com.dalverio.jason.irobot.widget.DialogPopupWin;

public class BasicSetupActivity extends Activity {
    private DialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basicsetup_layout);
        dialogUtils = new DialogUtils(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // setOnClickListener replaces any earlier listener, so running this on every start leaves
        // one handler per view rather than stacking them.
        initview();
    }

    private void initview() {
        ImageButton imageButton = (ImageButton) findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes only this screen; nothing is saved first.
                BasicSetupActivity.this.finish();
            }
        });
        TextView setup_tv1 = (TextView) findViewById(R.id.setup_tv1);
        setup_tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap, so nothing carries over between opens. The
                // listener passed to the Builder receives the right and left button presses.
                final DialogPopupWin dialog = new DialogPopupWin.Builder(BasicSetupActivity.this, new DialogPopupWin.btOnClickListener() {
                    @Override
                    public void rightonClicked(String out) {
                        Toast.makeText(BasicSetupActivity.this, "右键被点击了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void leftonClicked() {
                        Toast.makeText(BasicSetupActivity.this, "左键被点击了", Toast.LENGTH_SHORT).show();
                    }
                }).textLeft("取消").textRight("确定").btnTextSize(18).colorLeft(Color.parseColor("#00ff00")).colorRight(Color.parseColor("#02e3fc")).isshowedittext(false).msgtext("确定关闭可爱的机器宝宝吗？").build();
                dialog.showPopWin(BasicSetupActivity.this);
            }
        });
        TextView setup_tv2 = (TextView) findViewById(R.id.setup_tv2);
        setup_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same Builder chain as the first entry; only the restart prompt differs.
                final DialogPopupWin dialog = new DialogPopupWin.Builder(BasicSetupActivity.this, new DialogPopupWin.btOnClickListener() {
                    @Override
                    public void rightonClicked(String out) {
                        Toast.makeText(BasicSetupActivity.this, "右键被点击了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void leftonClicked() {
                        Toast.makeText(BasicSetupActivity.this, "左键被点击了", Toast.LENGTH_SHORT).show();
                    }
                }).textLeft("取消").textRight("确定").btnTextSize(18).colorLeft(Color.parseColor("#00ff00")).colorRight(Color.parseColor("#02e3fc")).isshowedittext(false).msgtext("机器人将要重启是否确定？").build();
                dialog.showPopWin(BasicSetupActivity.this);
            }
        });
        TextView setup_tv3 = (TextView) findViewById(R.id.setup_tv3);
        setup_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DialogPopupWin dialog = new DialogPopupWin.Builder(BasicSetupActivity.this, new DialogPopupWin.btOnClickListener() {
                    @Override
                    public void rightonClicked(String out) {
                        Toast.makeText(BasicSetupActivity.this, "右键被点击了", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void leftonClicked() {
                        Toast.makeText(BasicSetupActivity.this, "左键被点击了", Toast.LENGTH_SHORT).show();
                    }
                }).textLeft("取消").textRight("确定").btnTextSize(18).colorLeft(Color.parseColor("#00ff00")).colorRight(Color.parseColor("#02e3fc")).isshowedittext(false).msgtext("重置会恢复到机器人的出场设置\n是否确定?").build();
                dialog.showPopWin(BasicSetupActivity.this);
            }
        });
        TextView view = (TextView) findViewById(R.id.setup_tv4);
    }
}
