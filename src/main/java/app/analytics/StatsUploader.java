/*
 * Performs a statistics upload as a Runnable. run posts an empty body through postData to the
 * stats endpoint, whose URL carries the app id and the constructor's version and is passed through
 * ServerSetting.url. The response is read in full, and the HTTP status decides whether success or
 * failure is logged. Every error is caught and logged, so running it on an executor never throws
 * out of run.
 */
package app.analytics;

import android.os.Build;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.util.AppUtils;
import app.api.ServerSetting;

public class StatsUploader implements Runnable {

    public String version = "";

    public StatsUploader(String version) {
        this.version = version;
        // http.keepAlive is a process-wide system property, so on those API levels it affects
        // every HttpURLConnection in the app.
        if (Build.VERSION.SDK_INT < 8) { // keep-alive is switched off below API level 8
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Opens the connection and writes the whole body before returning. The caller then owns the
     * connection: it reads the response and disconnects.
     */
    public URLConnection postData(String data) throws IOException {
        String url = ServerSetting.url(String.format("https://stats.example/log/server?t=%s&v=%s", "YOUR_APP_ID", version));
        URL u = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(10 * 1000);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml;charset=GBK");
        conn.setRequestProperty("Content-Length", String.valueOf(data.length()));
        OutputStream os = conn.getOutputStream();
        os.write(data.getBytes());
        os.flush();
        os.close();
        return conn;
    }


    @Override
    public void run() {

        AppUtils.log("MtaConnectionProcessor", "开始上报埋点=================================================");
        BufferedInputStream bis = null;
        URLConnection conn = null;
        try {
            conn = postData("");
            conn.connect();
            bis = new BufferedInputStream(conn.getInputStream());

            ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
            int response = -1;
            // Reads until end of stream to drain the body. The response variable is reused and
            // later overwritten with the status code.
            while ((response = bis.read()) != -1) {
                baos.write(response);
            }
            // Stays true for non-HTTP connections, which have no status code. For HTTP, only 200
            // to 299 count as success, so 204 succeeds and 302 fails.
            boolean status = true;
            if (conn instanceof HttpURLConnection) {
                response = ((HttpURLConnection) conn).getResponseCode();
                AppUtils.log("MtaConnectionProcessor", "上报埋点网络状态返回码-responseCode：" + response);
                status = (response >= 200 && response < 300);
            }

            if (status) {
                AppUtils.log("MtaConnectionProcessor", "上报埋点成功-reponse：" + new String(baos.toString("UTF-8")));
            } else {
                AppUtils.log("MtaConnectionProcessor", "上报埋点失败");
            }

        } catch (Throwable e) {
            AppUtils.log("MtaConnectionProcessor", "上报埋点失败");
            AppUtils.log("dev", "update data" + e.getMessage());
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                }
            }
            if (conn != null && conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
                AppUtils.log("MtaConnectionProcessor", "上报埋点结束=================================================");
            } else {
                AppUtils.log("MtaConnectionProcessor", "上报埋点结束=================================================");
            }
        }
    }

}
