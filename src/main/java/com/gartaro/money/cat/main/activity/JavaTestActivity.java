/*
 * Test screen that sends one asynchronous GET request with OkHttp when it opens. On success it
 * logs the response body; on failure it shows a toast.
 */
package com.gartaro.money.cat.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import app.api.ServerSetting;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.utils.AppLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class JavaTestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_java_test);
        sendRequest();
    }

    private void sendRequest() {
        OkHttpClient client = new OkHttpClient();
        // The URL is whatever ServerSetting.url returns for the given literal. Each call to
        // sendRequest builds a new client.
        Request request = new Request.Builder().get().url(ServerSetting.url("https:www.baidu.com")).build();
        Call call = client.newCall(request);
        AppLog.info("JavaTestActivity", "开始请求");
        // enqueue runs the request on OkHttp's background threads, so both callbacks must switch
        // to the UI thread before touching views.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a fixed message is shown; the exception itself is neither shown nor
                        // logged.
                        Toast.makeText(JavaTestActivity.this, "get failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body into memory, and it can be consumed only
                // once. The UI runnable that follows does nothing.
                AppLog.info("JavaTestActivity", "返回结果" + response.body().string());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }
}
