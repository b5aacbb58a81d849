package com.c3733.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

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
                login();
            }

            @Override
            public void initFailure(String msg) {
                show("init: failure " + msg);
            }
        });
    }

    /**
     * The game's shop: buys the product through the SDK and shows how the pay ended.
     */
    public void buy(String product, double amount) {
        PayParams params = new PayParams();
        params.cp_order_id = "example-" + System.currentTimeMillis();
        params.productname = product;
        params.amount = amount;
        GameSDK.defaultSDK().pay(this, params, new OnPaymentListener() {
            @Override
            public void paySuccess(String msg) {
                show("pay: success " + msg);
            }

            @Override
            public void payError(String msg) {
                show("pay: error " + msg);
            }

            @Override
            public void payCancel() {
                show("pay: cancel");
            }
        });
    }

    /**
     * The game's login: the SDK's dialog logs the player in; the game keeps mem_id and user_token
     * (its server checks the token).
     */
    public void login() {
        GameSDK.defaultSDK().login(this, new OnLoginListener() {
            @Override
            public void loginSuccess(LoginCallback callback) {
                show("login: mem_id=" + callback.mem_id + " user_token=" + callback.user_token);
            }

            @Override
            public void loginCancel() {
                show("login: cancel");
            }
        });
    }

    /**
     * The game is closing: the SDK asks the player, and the game hears the answer.
     */
    public void leave() {
        GameSDK.defaultSDK().exit(this, new OnExitListener() {
            @Override
            public void onExit() {
                show("exit: leaving the game");
            }

            @Override
            public void onBackGame() {
                show("exit: back to the game");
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
