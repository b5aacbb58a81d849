package com.c3733.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.OnInitListener;

/**
 * A game's part, and no more: on start it calls the SDK and shows (and prints) what comes back.
 */
public class ExampleGameActivity extends Activity {

    private TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log = new TextView(this);
        setContentView(log);
        GameSDK.defaultSDK().init(this, new OnInitListener() {
            @Override
            public void initSuccess() {
                show("init: success");
            }

            @Override
            public void initFailure(String msg) {
                show("init: failure " + msg);
            }
        });
    }

    public String getLog() {
        return log.getText().toString();
    }

    private void show(String line) {
        System.out.println("[example game] " + line);
        log.append(line + "\n");
    }
}
