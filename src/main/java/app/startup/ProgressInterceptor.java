/*
 * Forwards each OkHttp request unchanged; the class also exposes one static map of recovery-system
 * progress listeners keyed by string.
 */
package app.startup;

import android.os.RecoverySystem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * okhttp 拦截器
 */
public class ProgressInterceptor implements Interceptor {
	
	public static final Map<String, RecoverySystem.ProgressListener> listeners = new HashMap<>();

	@Override
	public Response intercept(Chain chain) throws IOException {

		return chain.proceed(chain.request());
	}
}
