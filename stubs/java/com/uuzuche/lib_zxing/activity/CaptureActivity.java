/* Stand-in for lib_zxing's CaptureActivity (not the library's code). The camera is a device, so this screen
 * takes the scanned text typed in: OK returns extras result_type 1 and result_string; back returns
 * result_type 2. The field and button are public (input, ok) for tests. */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public EditText input;
    public Button ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(this);
        title.setText("扫描结果");
        input = new EditText(this);
        ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(1, input.getText().toString());
            }
        });
        root.addView(title);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        finishWith(2, "");
    }

    private void finishWith(int type, String text) {
        Bundle bundle = new Bundle();
        bundle.putInt("result_type", type);
        bundle.putString("result_string", text);
        setResult(type == 1 ? RESULT_OK : RESULT_CANCELED, new Intent().putExtras(bundle));
        finish();
    }
}
